// Stand-in for the map SDK (com.baidu.mapapi), which can't be had here: only what the app calls.
package com.baidu.mapapi;

import java.util.ArrayList;

public class MKRoutePlan {
    final ArrayList<MKRoute> routes = new ArrayList<MKRoute>();

    public MKRoute getRoute(int index) {
        return routes.get(index);
    }
}
