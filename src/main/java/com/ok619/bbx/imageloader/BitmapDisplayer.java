/*
 * Applies a loaded bitmap to its ImageView when run from the loader's handler, and skips the
 * request if the view has since been bound to another URL.
 */
package com.ok619.bbx.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ok619.bbx.R;
import com.ok619.bbx.util.AppUtils;

final class BitmapDisplayer implements Runnable {

	final ImageLoader loader;

	Bitmap bitmap;

	ImageRequest request;

	public BitmapDisplayer(final ImageLoader imageLoader, Bitmap b, ImageRequest p) {
		loader = imageLoader;
		bitmap = b;
		request = p;
	}

	public final void run() {
		if (loader.isViewReused(request)) {
			return;
		}
		if (bitmap != null) {
			// A URL ending in images/user.gif shows R.drawable.user instead. Corners are rounded
			// with 10, then 90 for R.id.bbxtouxiangs, matching displayImage. A null bitmap gets
			// the placeholder.
			if (request.url.endsWith("images/user.gif")) {
				bitmap = BitmapFactory.decodeResource(
						loader.context.getResources(), R.drawable.user);
			}
			bitmap = AppUtils.roundBitmapCorners(bitmap, 10);
			if (request.view.getId() == R.id.bbxtouxiangs) {
				bitmap = AppUtils.roundBitmapCorners(bitmap, 90);
			}
			request.view.setImageBitmap(bitmap);
		} else {
			request.view.setImageResource(loader.placeholderResId);
		}
	}
}
