// Stand-in for the map SDK (com.baidu.mapapi), which can't be had here: only what the app calls.
package com.baidu.mapapi;

public class MapController {
    private final MapView mapView;
    GeoPoint center = new GeoPoint(39915000, 116404000);
    int zoom = 12;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void setCenter(GeoPoint point) {
        center = point;
        mapView.requestLayout();
        mapView.invalidate();
    }

    // Moves at once.
    public void animateTo(GeoPoint point) {
        setCenter(point);
    }

    /** Levels 3 to 18. */
    public void setZoom(int level) {
        zoom = Math.max(3, Math.min(18, level));
        setCenter(center);
    }

    public boolean zoomIn() {
        if (zoom >= 18)
            return false;
        setZoom(zoom + 1);
        return true;
    }

    public boolean zoomOut() {
        if (zoom <= 3)
            return false;
        setZoom(zoom - 1);
        return true;
    }
}
