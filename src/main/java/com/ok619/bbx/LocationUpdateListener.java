/*
 * Receives location fixes and stores their latitude and longitude in the shared local info, saving
 * it each time. It then starts a reverse geocode, whose result reaches the application's search
 * listener, and reports the position through AppUtils. Null fixes are ignored, and any exception
 * is only logged.
 */
package com.ok619.bbx;

import android.location.Location;
import android.util.Log;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.ok619.bbx.util.AppUtils;

final class LocationUpdateListener implements LocationListener {
    LocationUpdateListener(BbxApplication paramBbxApplication) {
        application = paramBbxApplication;
    }
    
    final BbxApplication application;
  
    public final void onLocationChanged(Location paramLocation) {
        if (paramLocation != null)
            try {
                BbxApplication.localInfo.setLatitude(paramLocation.getLatitude());
                BbxApplication.localInfo.setLongitude(paramLocation.getLongitude());
                BbxApplication.saveLocalInfo();
                // GeoPoint takes integer microdegrees, so 31.2304 becomes 31230400; the int cast
                // truncates toward zero.
                GeoPoint localGeoPoint = new GeoPoint(
                        (int) (1E6D * paramLocation.getLatitude()),
                        (int) (1E6D * paramLocation.getLongitude()));
                application.search.reverseGeocode(localGeoPoint);
                AppUtils.reportLocation(Double.valueOf(BbxApplication.localInfo.getLatitude()), Double.valueOf(BbxApplication.localInfo.getLongitude()));
            } catch (Exception err) {
                Log.d("onLocationChanged异常", "" + AppUtils.getRootCauseMessage(err));
            }
    }
}
