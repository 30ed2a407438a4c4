// Stand-in for the map SDK (com.baidu.mapapi), which can't be had here: only what the app calls.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    final Context context;
    private final MKLocationManager locationManager;

    public BMapManager(Context context) {
        this.context = context;
        locationManager = new MKLocationManager(context);
    }

    // Any key is taken: the listener is never told of a bad key or a missing network.
    public void init(String key, MKGeneralListener listener) {
    }

    public void start() {
        locationManager.start();
    }

    public void destroy() {
        locationManager.stop();
    }

    public MKLocationManager getLocationManager() {
        return locationManager;
    }
}
