// Stand-in for the map SDK (com.baidu.mapapi), which can't be had here: only what the app calls.
package com.baidu.mapapi;

public class GeoPoint {
    private final int latitudeE6, longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }

    public boolean equals(Object o) {
        return o instanceof GeoPoint && ((GeoPoint) o).latitudeE6 == latitudeE6 && ((GeoPoint) o).longitudeE6 == longitudeE6;
    }

    public int hashCode() {
        return 31 * latitudeE6 + longitudeE6;
    }
}
