/*
 * Pairs a URL with the ImageView meant to show it, for isViewReused to compare against the
 * loader's map.
 */
package com.ok619.bbx.imageloader;

import android.widget.ImageView;

final class ImageRequest {
	public String url;

	public ImageView view;
	
	final ImageLoader loader;

	public ImageRequest(final ImageLoader imageLoader, String url, ImageView view) {
		this.loader = imageLoader;
		this.url = url;
		this.view = view;
	}
}
