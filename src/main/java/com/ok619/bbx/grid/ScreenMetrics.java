/*
 * Caches display density and pixel size in static fields, which DragGrid reads, and posts the
 * stored location on every call.
 */
package com.ok619.bbx.grid;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

import com.ok619.bbx.BbxApplication;
import com.ok619.bbx.util.AppUtils;

public final class ScreenMetrics {
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static float density = 0;
    
    public static void initMetrics(final Activity activity) {
    	// Measures only while any value is still zero; later calls reuse the cached values.
    	if(density == 0 || screenWidth == 0 || screenHeight == 0) {
    		final DisplayMetrics displayMetrics = new DisplayMetrics();
    		final Display display = activity.getWindowManager().getDefaultDisplay();
    		display.getMetrics(displayMetrics);
            density = displayMetrics.density;
            screenHeight = displayMetrics.heightPixels;
            screenWidth = displayMetrics.widthPixels;
    	}

        AppUtils.postLocation(activity, Double.valueOf(BbxApplication.localInfo.getLatitude()), Double.valueOf(BbxApplication.localInfo.getLongitude()));
    }
}
