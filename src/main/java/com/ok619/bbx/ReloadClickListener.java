/*
 * Sends code 23 to the activity's handler on each click, triggering the same full reload as
 * RefreshClickListener.
 */
package com.ok619.bbx;

import android.view.View;

import com.ok619.bbx.core.MessageHelper;

final class ReloadClickListener implements android.view.View.OnClickListener {
    final ListItemInfoActivity activity;

    ReloadClickListener(ListItemInfoActivity listitemactivity) {
        activity = listitemactivity;
    }

    @Override
    public final void onClick(View view) {
        MessageHelper.sendHandlerMessage(activity.handler, 23);
    }
}
