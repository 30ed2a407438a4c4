// Stand-in for the map SDK (com.baidu.mapapi), which can't be had here: only what the app calls.
package com.baidu.mapapi;

import java.util.ArrayList;

public class MKRoute {
    final ArrayList<MKStep> steps = new ArrayList<MKStep>();
    int distance; // metres

    public int getDistance() {
        return distance;
    }
}
