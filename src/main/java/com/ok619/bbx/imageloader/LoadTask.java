/*
 * Worker job: loads one request's bitmap, passes it to memoryCache.put even when null, and posts a
 * BitmapDisplayer unless the view was reassigned.
 */
package com.ok619.bbx.imageloader;

import android.graphics.Bitmap;

final class LoadTask implements Runnable {

	final ImageLoader loader;

	ImageRequest request;

	LoadTask(final ImageLoader imageLoader, ImageRequest p) {
		this.loader = imageLoader;
		request = p;
	}

	public final void run() {
		try {
			if (loader.isViewReused(request)) {
				return;
			}
			Bitmap bmp = loader.loadBitmap(request.url);
			loader.memoryCache.put(request.url, bmp);
			// Checked again after the slow load, since the view may have been rebound meanwhile.
			if (loader.isViewReused(request)) {
				return;
			}
			BitmapDisplayer bd = new BitmapDisplayer(loader, bmp, request);
			loader.handler.post(bd);
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}
}
