/*
 * Loads images into ImageViews using a memory cache, a file cache and five worker threads.
 * displayImage records the URL each view wants, then either shows a cached bitmap at once or shows
 * a placeholder and submits a LoadTask. That task calls loadBitmap, file first and then network,
 * and posts a BitmapDisplayer to the handler. Both check isViewReused, so a recycled view is left
 * alone.
 */
package com.ok619.bbx.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import com.ok619.bbx.R;
import com.ok619.bbx.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {

    MemoryCache memoryCache = new MemoryCache();

    FileCache fileCache;

    /**
     * Latest URL requested per view; weak keys let views be collected, and the map is synchronized
     * because worker threads read it.
     */
    private Map viewUrls = Collections
            .synchronizedMap(new WeakHashMap());

    ExecutorService executor;

    final int placeholderResId = R.drawable.defaultbpwssqhs;

    Context context;

    /**
     * Bound to the constructing thread's looper, which is where BitmapDisplayer runs.
     */
    Handler handler = new Handler();// handler to display images in UI thread

    public ImageLoader(final Context context) {
        fileCache = new FileCache(context);
        this.context = context;
        executor = Executors.newFixedThreadPool(5);
    }

    /**
     * Returns null when the file is missing or unreadable, and loadBitmap treats that as a cache
     * miss.
     */
    private static Bitmap decodeFile(final File file) {

        try {
            int scale = 1;
            Bitmap bitmap = null;
            // decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only dimensions, so no pixels are decoded before the scale is
            // known.
            o.inJustDecodeBounds = true;
            FileInputStream stream1 = new FileInputStream(file);
            BitmapFactory.decodeStream(stream1, null, o);
            stream1.close();

            // Find the correct scale value. It should be the power of 2.
            final int REQUIRED_SIZE = 70;
            // Halves both sides while both halves stay at least 70, doubling scale each time; e.g.
            // 400x300 becomes 200x150, then 100x75, and stops with inSampleSize 4.
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            while (true) {
                if (width_tmp / 2 < REQUIRED_SIZE
                        || height_tmp / 2 < REQUIRED_SIZE) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            // decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream stream2 = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(stream2, null, o2);
            stream2.close();
            return bitmap;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    Bitmap loadBitmap(final String url) {
        File file = fileCache.getFile(url);

        Bitmap bitmap = decodeFile(file);
        // On a miss the image is downloaded straight into its cache file and decoded from there.
        if (bitmap == null) {
            try {
                HttpURLConnection con = (HttpURLConnection) new URL(url)
                        .openConnection();
                con.setConnectTimeout(30000);
                con.setReadTimeout(30000);
                con.setInstanceFollowRedirects(true);
                InputStream is = con.getInputStream();
                OutputStream os = new FileOutputStream(file);
                try {
                    StreamUtils.copy(is, os);
                } finally {
                    os.close();
                    is.close();
                    con.disconnect();
                }
                bitmap = decodeFile(file);
            } catch (Throwable t) {
                t.printStackTrace();
                file.delete();
                if (t instanceof OutOfMemoryError) {
                    memoryCache.clear();
                }
                bitmap = null;
            }
        }
        return bitmap;
    }

    public final void displayImage(final String url, final ImageView imageView) {
        viewUrls.put(imageView, url);
        // Cache hits get the same user.gif substitution and corner rounding as BitmapDisplayer,
        // applied on every display.
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            if (url.endsWith("images/user.gif")) {
                bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.user);
            }
            bitmap = AppUtils.roundBitmapCorners(bitmap, 10);
            if (imageView.getId() == R.id.bbxtouxiangs) {
                bitmap = AppUtils.roundBitmapCorners(bitmap, 90);
            }
            imageView.setImageBitmap(bitmap);
        } else {
            // queue Photo to download from url
            ImageRequest p = new ImageRequest(this, url, imageView);
            executor.submit(new LoadTask(this, p));
            imageView.setImageResource(placeholderResId);
        }
    }

    final boolean isViewReused(final ImageRequest request) {
        String tag = (String) viewUrls.get(request.view);
        // A missing or different URL means the view now belongs to another request, so this result
        // is dropped.
        if (tag == null || !tag.equals(request.url)) {
            return true;
        }
        return false;
    }
}
