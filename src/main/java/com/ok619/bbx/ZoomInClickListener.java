/*
 * Zoom-in button handler for the Baidu map that keeps the two zoom buttons' enabled states in step
 * with the result of zoomIn.
 */
package com.ok619.bbx;

import android.view.View;
import android.widget.ImageButton;

final class ZoomInClickListener implements View.OnClickListener {
    
    ZoomInClickListener(BaiduMapActivity paramBaiduMapActivity, ImageButton paramImageButton1, ImageButton paramImageButton2) {
        activity = paramBaiduMapActivity;
        zoomInButton = paramImageButton1;
        zoomOutButton = paramImageButton2;
    }

    final BaiduMapActivity activity;
    private final ImageButton zoomInButton, zoomOutButton;

    public final void onClick(View paramView) {
        // When zoomIn reports no zoom happened, zoom-in is disabled; on success zoom-out is
        // re-enabled, because there is now at least one level to zoom back out.
        if (!activity.mapController.zoomIn()) {
            zoomInButton.setEnabled(false);
        } else {
            zoomOutButton.setEnabled(true);
        }
    }

}
