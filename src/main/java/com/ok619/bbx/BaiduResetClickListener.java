package com.ok619.bbx;

import android.view.View;

import com.ok619.bbx.core.MessageHelper;

/**
 * Resets the route step and sends message 31.
 */
final class BaiduResetClickListener implements android.view.View.OnClickListener {
    final BaiduMapActivity activity;

    BaiduResetClickListener(BaiduMapActivity baidumapactivity) {
        activity = baidumapactivity;
    }

    @Override
    public final void onClick(View view) {
        // NextStepClickListener then shows step 1.
        activity.step = 0;
        MessageHelper.sendMessage(31);
    }
}
