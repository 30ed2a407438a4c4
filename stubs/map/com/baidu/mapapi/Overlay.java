// Stand-in for the map SDK (com.baidu.mapapi), which can't be had here: only what the app calls.
package com.baidu.mapapi;

import android.graphics.Canvas;

public abstract class Overlay {
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
    }

    /** True when this overlay handled the tap. */
    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }
}
