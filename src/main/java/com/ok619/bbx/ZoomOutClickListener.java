/*
 * Zooms the map out one level. When zoomOut returns false, the zoom-out button is disabled;
 * otherwise the zoom-in button is re-enabled.
 */
package com.ok619.bbx;

import android.view.View;
import android.widget.ImageButton;

final class ZoomOutClickListener implements View.OnClickListener {
    
    ZoomOutClickListener(BaiduMapActivity paramBaiduMapActivity, ImageButton paramImageButton1, ImageButton paramImageButton2) {
        activity = paramBaiduMapActivity;
        zoomOutButton = paramImageButton1;
        zoomInButton = paramImageButton2;
    }

    final BaiduMapActivity activity;
    private final ImageButton zoomOutButton, zoomInButton;

    public final void onClick(View paramView) {
        if (!activity.mapController.zoomOut()) {
            zoomOutButton.setEnabled(false);
        } else {
            zoomInButton.setEnabled(true);
        }
    }

}
