/*
 * Each click posts message 19 to ListItemInfoActivity's handler, which opens BaiduMapActivity with
 * the item's info as text; MapClickListener does the same.
 */
package com.ok619.bbx;

import android.view.View;

import com.ok619.bbx.core.MessageHelper;

final class MapButtonClickListener implements android.view.View.OnClickListener {
    final ListItemInfoActivity activity;

    MapButtonClickListener(ListItemInfoActivity listitemactivity) {
        activity = listitemactivity;
    }

    @Override
    public final void onClick(View view) {
        MessageHelper.sendHandlerMessage(activity.handler, 19);
    }
}
