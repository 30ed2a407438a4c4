/*
 * Centers the Baidu map on the device's current fix when the locate button is clicked, and pins
 * the shared detail view there with the stored address. Nothing happens until the
 * MyLocationOverlay reports a location.
 */
package com.ok619.bbx;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;

final class LocateClickListener implements android.view.View.OnClickListener {
    final BaiduMapActivity activity;
    private final MyLocationOverlay overlay;

    LocateClickListener(BaiduMapActivity baidumapactivity, MyLocationOverlay mylocationoverlay) {
        activity = baidumapactivity;
        overlay = mylocationoverlay;
    }

    @Override
    public final void onClick(View view) {
        // Both a non-null overlay and a known location are required; getMyLocation is called again
        // at each later use.
        if(overlay != null && overlay.getMyLocation() != null) {
            activity.mapController.animateTo(overlay.getMyLocation());
            TextView textview = (TextView)BaiduMapActivity.detailView.findViewById(2131361805);
            StringBuilder stringbuilder = new StringBuilder("\u6211\u7684\u4F4D\u7F6E\uFF1A\n");
            // The address text comes from BbxApplication.localInfo, not from the overlay's fix.
            String s = BbxApplication.localInfo.getAddress();
            textview.setText(stringbuilder.append(s).toString());
            // -2 is WRAP_CONTENT for both width and height; the view is anchored at the location
            // point with zero x and y offsets.
            MapView.LayoutParams mapviewlayoutparams = new MapView.LayoutParams(-2, -2, overlay.getMyLocation(), 0, 0, 81);
            activity.mapView.updateViewLayout(BaiduMapActivity.detailView, mapviewlayoutparams);
            // detailView is static on BaiduMapActivity and is made VISIBLE (0) only after it is
            // repositioned; the compass is enabled last.
            BaiduMapActivity.detailView.setVisibility(0);
            overlay.enableCompass();
        }
    }
}
