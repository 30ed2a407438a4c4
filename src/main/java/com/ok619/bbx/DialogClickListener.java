/*
 * Forwards a click to ListItemInfoActivity's handler as message 24, which ListItemInfoHandler
 * answers by showing a CommentDialog built from the activity's info.
 */
package com.ok619.bbx;

import android.view.View;

import com.ok619.bbx.core.MessageHelper;

final class DialogClickListener implements android.view.View.OnClickListener {
    final ListItemInfoActivity activity;

    DialogClickListener(ListItemInfoActivity listitemactivity) {
        activity = listitemactivity;
    }

    @Override
    public final void onClick(View view) {
        MessageHelper.sendHandlerMessage(activity.handler, 24);
    }
}
