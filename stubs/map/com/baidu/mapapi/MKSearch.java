// Stand-in for the map SDK (com.baidu.mapapi), which can't be had here: only what the app calls.
package com.baidu.mapapi;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/** Answers on the main looper, after the call has returned; error -1 when there is no result. */
public class MKSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MKSearchListener listener;
    Geocoder geocoder;

    public void init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
        geocoder = new Geocoder(manager.context);
    }

    /**
     * Asks the platform Geocoder on the device rather than the map service the SDK queries, so
     * answers depend on the device's geocoder.
     */
    public void reverseGeocode(GeoPoint point) {
        MKAddrInfo info = null;
        try {
            List<Address> found = geocoder.getFromLocation(point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6, 1);
            if (found != null && !found.isEmpty()) {
                Address address = found.get(0);
                info = new MKAddrInfo();
                info.addressComponents.province = address.getAdminArea();
                info.addressComponents.city = address.getLocality();
                info.addressComponents.district = address.getSubLocality();
                info.addressComponents.street = address.getThoroughfare();
                info.addressComponents.streetNumber = address.getSubThoroughfare();
            }
        } catch (IOException e) {
        }
        final MKAddrInfo result = info;
        handler.post(() -> listener.onGetAddrResult(result, result == null ? -1 : 0));
    }

    /** A straight route from start to end: one step at each end. */
    public void drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        MKDrivingRouteResult result = null;
        if (start.pt != null && end.pt != null) {
            MKRoute route = new MKRoute();
            route.steps.add(new MKStep(start.pt, "起点"));
            route.steps.add(new MKStep(end.pt, "终点"));
            route.distance = distance(start.pt, end.pt);
            MKRoutePlan plan = new MKRoutePlan();
            plan.routes.add(route);
            result = new MKDrivingRouteResult();
            result.plans.add(plan);
            result.start = start;
        }
        final MKDrivingRouteResult answer = result;
        handler.post(() -> listener.onGetDrivingRouteResult(answer, answer == null ? -1 : 0));
    }

    /** Great-circle distance in metres (haversine). */
    static int distance(GeoPoint a, GeoPoint b) {
        double lat1 = Math.toRadians(a.getLatitudeE6() / 1E6), lat2 = Math.toRadians(b.getLatitudeE6() / 1E6);
        double dLon = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 1E6);
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }
}
