/*
 * List adapter that binds rows the way SimpleAdapter does, except for image values. Image values
 * that start with "http" are handed to an ImageLoader owned by this adapter; all other values keep
 * SimpleAdapter's default image binding.
 */
package com.ok619.bbx.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.ok619.bbx.imageloader.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * A SimpleAdapter whose image slots may also hold a URL, loaded through ImageLoader.
 */
public class ImageAdapter extends SimpleAdapter {
    private final ImageLoader imageLoader;

    public ImageAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
            String[] from, int[] to) {
        super(context, data, resource, from, to);
        // One ImageLoader per adapter, built from the adapter's context.
        imageLoader = new ImageLoader(context);
    }

    // SimpleAdapter calls this for values that are not Integer ids, after any ViewBinder.
    @Override
    public void setViewImage(ImageView v, String value) {
        if (value.startsWith("http"))
            imageLoader.displayImage(value, v);
        else
            super.setViewImage(v, value);
    }
}
