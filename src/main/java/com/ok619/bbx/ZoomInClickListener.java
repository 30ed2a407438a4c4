package com.ok619.bbx;

import android.view.View;

/**
 * Taps the point overlay with a value based on the current mode.
 */
final class ZoomInClickListener implements android.view.View.OnClickListener {
    final BaiduMapActivity activity;

    ZoomInClickListener(BaiduMapActivity baidumapactivity) {
        activity = baidumapactivity;
    }

    @Override
    public final void onClick(View view) {
        // For example, mode 0 taps with 1 and mode 2 taps with 3. Nothing happens while there is
        // no overlay.
        if(activity.pointOverlay != null)
            activity.pointOverlay.onTap(1 + activity.mode);
    }
}
