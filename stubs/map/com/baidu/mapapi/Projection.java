// Stand-in for the map SDK (com.baidu.mapapi), which can't be had here: only what the app calls.
package com.baidu.mapapi;

import android.graphics.Point;

/** Linear: 256 * 2^zoom pixels per 360 degrees, around the controller's centre at the view's middle. */
public class Projection {
    private final MapView mapView;

    Projection(MapView mapView) {
        this.mapView = mapView;
    }

    private double scale() {
        // One factor for both axes, unlike the SDK's Mercator projection, which stretches
        // latitudes away from the equator.
        return 256 * Math.pow(2, mapView.getController().zoom) / 360E6;
    }

    public Point toPixels(GeoPoint point, Point out) {
        GeoPoint center = mapView.getController().center;
        if (out == null)
            out = new Point();
        out.set(mapView.getWidth() / 2 + (int) Math.round((point.getLongitudeE6() - center.getLongitudeE6()) * scale()),
                mapView.getHeight() / 2 - (int) Math.round((point.getLatitudeE6() - center.getLatitudeE6()) * scale()));
        return out;
    }

    GeoPoint fromPixels(int x, int y) {
        GeoPoint center = mapView.getController().center;
        return new GeoPoint(center.getLatitudeE6() - (int) Math.round((y - mapView.getHeight() / 2) / scale()),
                center.getLongitudeE6() + (int) Math.round((x - mapView.getWidth() / 2) / scale()));
    }
}
