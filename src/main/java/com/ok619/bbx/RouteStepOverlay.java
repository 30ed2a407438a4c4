/*
 * Route overlay that keeps the activity's step index matched to the tapped item. It enables or
 * disables the prev/next buttons at the ends and moves the detail bubble and the map to that item.
 */
package com.ok619.bbx;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.MapView;
import com.baidu.mapapi.RouteOverlay;
import com.ok619.bbx.util.AppUtils;

final class RouteStepOverlay extends RouteOverlay {
    
    public RouteStepOverlay(BaiduMapActivity paramBaiduMapActivity, Activity paramActivity,
                            MapView paramMapView) {
        super(paramActivity, paramMapView);
        activity = paramBaiduMapActivity;
    }

    final BaiduMapActivity activity;

    public final boolean onTap(int paramInt) {
        boolean bool = false;
        activity.step = paramInt;
        activity.nextButton.setEnabled(true);
        activity.prevButton.setEnabled(true);
        // For an overlay of size n, step 0 disables prev, and step n-2 or later disables next;
        // e.g. with n 5, step 3 disables next.
        if (activity.step <= 0)
            activity.prevButton.setEnabled(false);
        else if (activity.step >= -2 + activity.pointOverlay.size())
            activity.nextButton.setEnabled(false);
        TextView localTextView = (TextView) BaiduMapActivity.detailView.findViewById(R.id.text);
        localTextView.setText(activity.pointOverlay.getItem(paramInt).getTitle());
        // The bubble is shown unless the title is blank on the last item; that case returns false
        // and leaves the bubble as it was.
        if (!AppUtils.isBlank("" + localTextView.getText()) || activity.step != -1 + activity.pointOverlay.size()) {
            activity.mapView.updateViewLayout(BaiduMapActivity.detailView, new MapView.LayoutParams(-2, -2, activity.pointOverlay.getItem(paramInt).getPoint(), 0, 0, 81));
            BaiduMapActivity.detailView.setVisibility(View.VISIBLE);
            activity.mapController.animateTo(activity.pointOverlay.getItem(paramInt).getPoint());
            bool = true;
        }
        return bool;
    }
}
