// Stand-in for the map SDK (com.baidu.mapapi), which can't be had here: only what the app calls.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {
    public void initMapActivity(BMapManager manager) {
    }

    protected abstract boolean isRouteDisplayed();
}
