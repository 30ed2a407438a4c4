package com.ok619.bbx;

import android.view.View;

import com.ok619.bbx.core.MessageHelper;

/**
 * Resets the map mode and sends message 31.
 */
final class BaiduResetClickListener implements android.view.View.OnClickListener {
    final BaiduMapActivity activity;

    BaiduResetClickListener(BaiduMapActivity baidumapactivity) {
        activity = baidumapactivity;
    }

    @Override
    public final void onClick(View view) {
        // ZoomInClickListener taps with 1 + mode, so after this it taps with 1.
        activity.mode = 0;
        MessageHelper.sendMessage(31);
    }
}
