// Stand-in for the map SDK (com.baidu.mapapi), which can't be had here: only what the app calls.
package com.baidu.mapapi;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;

/** Hands on the fixes of the phone's own providers, from start() until stop(). */
public class MKLocationManager {
    private final LocationManager manager;
    private final ArrayList<String> providers = new ArrayList<String>();
    private final ArrayList<LocationListener> listeners = new ArrayList<LocationListener>();
    private final ArrayList<android.location.LocationListener> requests = new ArrayList<android.location.LocationListener>();
    private long minTime;

    MKLocationManager(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** 0 is GPS, 1 the network. */
    public void enableProvider(int provider) {
        providers.add(provider == 0 ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
    }

    public void requestLocationUpdates(LocationListener listener) {
        listeners.add(listener);
    }

    /** Seconds; fixes come at most once per the shorter one. */
    public void setNotifyInternal(int maxSeconds, int minSeconds) {
        minTime = Math.min(maxSeconds, minSeconds) * 1000L;
    }

    void start() {
        for (String provider : providers) {
            android.location.LocationListener request = location -> {
                for (LocationListener listener : listeners)
                    listener.onLocationChanged(location);
            };
            requests.add(request);
            manager.requestLocationUpdates(provider, minTime, 0, request, Looper.getMainLooper());
        }
    }

    void stop() {
        for (android.location.LocationListener request : requests)
            manager.removeUpdates(request);
        requests.clear();
    }
}
