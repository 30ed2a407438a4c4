/*
 * Each click posts message 13 through MessageHelper with the ListItemInfoActivity as object, the
 * same message HomeClickListener and BaiduBackClickListener send.
 */
package com.ok619.bbx;

import android.view.View;

import com.ok619.bbx.core.MessageHelper;

final class ExitClickListener implements android.view.View.OnClickListener {
    final ListItemInfoActivity activity;

    ExitClickListener(ListItemInfoActivity listitemactivity) {
        activity = listitemactivity;
    }

    @Override
    public final void onClick(View view) {
        MessageHelper.sendMessageWithObject(13, activity);
    }
}
