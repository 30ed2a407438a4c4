/*
 * Fetches a drawable from a URL on a new thread for each call, then reports it through
 * ImageCallback on the main looper. A failure reports null, and the URL is passed back so the
 * caller can match results to requests.
 */
package com.ok619.bbx.core;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image off the UI thread and hands it to the callback on the UI thread, null when it
 * cannot be loaded.
 */
public class AsyncImageLoader {
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread calls
     * loadImage.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void loadImage(final String url, final ImageCallback callback) {
        new Thread(new Runnable() {
            public void run() {
                Drawable loaded = null;
                try {
                    InputStream in = new URL(url).openStream();
                    loaded = Drawable.createFromStream(in, "image");
                    in.close();
                } catch (Exception e) {
                }
                // Copied to a final local because the inner Runnable can only capture final
                // values; the callback is posted on every path, with null when anything above
                // threw.
                final Drawable drawable = loaded;
                handler.post(new Runnable() {
                    public void run() {
                        callback.onImageLoaded(drawable, url);
                    }
                });
            }
        }).start();
    }
}
