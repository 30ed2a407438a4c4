/*
 * Thread-safe map from URL to a softly held bitmap; an entry can yield null after the garbage
 * collector clears it, even though its key is still there.
 */
package com.ok619.bbx.imageloader;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Bitmaps by URL, held softly so that memory pressure can free them.
 */
public final class MemoryCache {

	private final Map<String, SoftReference<Bitmap>> cache = Collections
			.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

	public final Bitmap get(final String url) {
		SoftReference<Bitmap> ref = cache.get(url);
		// Returns null both for an unknown URL and for one whose bitmap has been reclaimed.
		return ref == null ? null : ref.get();
	}

	public final void put(final String url, final Bitmap bitmap) {
		// Replaces any earlier entry for the same URL.
		cache.put(url, new SoftReference<Bitmap>(bitmap));
	}

	public final void clear() {
		cache.clear();
	}
}
