/*
 * Receiver for AsyncImageLoader results; the drawable is null when loading failed.
 */
package com.ok619.bbx.core;

import android.graphics.drawable.Drawable;

public interface ImageCallback {

    void onImageLoaded(Drawable imageDrawable, String imageUrl);
}
