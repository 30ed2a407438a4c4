/*
 * Click handler that moves the BaiduMapActivity's route display on by one step, through the point
 * overlay's tap handling.
 */
package com.ok619.bbx;

import android.view.View;

/**
 * Shows the route's next step.
 */
final class NextStepClickListener implements android.view.View.OnClickListener {
    final BaiduMapActivity activity;

    NextStepClickListener(BaiduMapActivity baidumapactivity) {
        activity = baidumapactivity;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens while there is no route.
        if(activity.pointOverlay != null)
            activity.pointOverlay.onTap(1 + activity.step);
    }
}
