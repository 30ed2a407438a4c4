/*
 * Posts message 23 to ListItemInfoActivity's handler, which clears rows and replies, resets the
 * page index and starts a new ListItemLoadTask.
 */
package com.ok619.bbx;

import android.view.View;

import com.ok619.bbx.core.MessageHelper;

final class RefreshClickListener implements android.view.View.OnClickListener {
    final ListItemInfoActivity activity;

    RefreshClickListener(ListItemInfoActivity listitemactivity) {
        activity = listitemactivity;
    }

    @Override
    public final void onClick(View view) {
        MessageHelper.sendHandlerMessage(activity.handler, 23);
    }
}
