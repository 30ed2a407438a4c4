/*
 * Moves the route display back one step by tapping step-1 on the current overlay; nothing happens
 * when no route overlay exists.
 */
package com.ok619.bbx;

import android.view.View;

final class PrevStepClickListener implements View.OnClickListener {
    
    PrevStepClickListener(BaiduMapActivity paramBaiduMapActivity) {
        activity = paramBaiduMapActivity;
    }

    final BaiduMapActivity activity;

    public final void onClick(View paramView) {
        if (activity.pointOverlay != null) {
            activity.pointOverlay.onTap(activity.step - 1);
        }
    }

}
