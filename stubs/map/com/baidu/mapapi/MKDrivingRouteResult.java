// Stand-in for the map SDK (com.baidu.mapapi), which can't be had here: only what the app calls.
package com.baidu.mapapi;

import java.util.ArrayList;

public class MKDrivingRouteResult {
    final ArrayList<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();
    MKPlanNode start;

    public MKRoutePlan getPlan(int index) {
        return plans.get(index);
    }

    public MKPlanNode getStart() {
        return start;
    }
}
