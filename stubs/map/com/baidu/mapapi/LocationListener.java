// Stand-in for the map SDK (com.baidu.mapapi), which can't be had here: only what the app calls.
package com.baidu.mapapi;

public interface LocationListener {
    void onLocationChanged(android.location.Location location);
}
