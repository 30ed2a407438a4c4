// Stand-in for the map SDK (com.baidu.mapapi), which can't be had here: only what the app calls.
package com.baidu.mapapi;

import android.app.Activity;

import java.util.ArrayList;

/** One item per step of the route given to setData. */
public class RouteOverlay extends Overlay {
    private final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

    /**
     * Ignores both arguments and never draws, while the SDK's route overlay draws the route.
     */
    public RouteOverlay(Activity activity, MapView mapView) {
    }

    public void setData(MKRoute route) {
        items.clear();
        for (MKStep step : route.steps)
            items.add(new OverlayItem(step.getPoint(), step.getContent()));
    }

    public int size() {
        return items.size();
    }

    public OverlayItem getItem(int index) {
        return items.get(index);
    }

    protected boolean onTap(int index) {
        return false;
    }
}
