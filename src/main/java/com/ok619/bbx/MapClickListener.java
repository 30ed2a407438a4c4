/*
 * Each click posts code 19 to the activity's handler; ListItemInfoHandler then starts
 * BaiduMapActivity carrying activity.info as a string.
 */
package com.ok619.bbx;

import android.view.View;

import com.ok619.bbx.core.MessageHelper;

final class MapClickListener implements android.view.View.OnClickListener {
    final ListItemInfoActivity activity;

    MapClickListener(ListItemInfoActivity listitemactivity) {
        activity = listitemactivity;
    }

    @Override
    public final void onClick(View view) {
        MessageHelper.sendHandlerMessage(activity.handler, 19);
    }
}
