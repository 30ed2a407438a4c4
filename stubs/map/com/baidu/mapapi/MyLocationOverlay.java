// Stand-in for the map SDK (com.baidu.mapapi), which can't be had here: only what the app calls.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** The phone's last fix, from its GPS or network provider (the newer one). */
public class MyLocationOverlay extends Overlay {
    private final LocationManager manager;
    private boolean enabled;

    public MyLocationOverlay(Context context, MapView mapView) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void enableMyLocation() {
        enabled = true;
    }

    public void disableMyLocation() {
        enabled = false;
    }

    /**
     * Does nothing here, unlike the SDK, where it shows a compass on the map.
     */
    public void enableCompass() {
    }

    public void disableCompass() {
    }

    /** Null until location is enabled and there is a fix. */
    public GeoPoint getMyLocation() {
        Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location network = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        Location fix = gps == null || network != null && network.getTime() > gps.getTime() ? network : gps;
        return !enabled || fix == null ? null : new GeoPoint((int) (fix.getLatitude() * 1E6), (int) (fix.getLongitude() * 1E6));
    }
}
