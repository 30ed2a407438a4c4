/*
 * Trample action on a ListItemInfoActivity item: posts 39 so the handler passes trampleTask on as
 * message 15, then changes the label's text and color.
 */
package com.ok619.bbx;

import android.view.View;
import android.widget.TextView;

import com.ok619.bbx.core.MessageHelper;

final class TrampleClickListener implements android.view.View.OnClickListener {
    final ListItemInfoActivity activity;
    private final TextView label;

    TrampleClickListener(ListItemInfoActivity listitemactivity, TextView textview) {
        activity = listitemactivity;
        label = textview;
    }

    @Override
    public final void onClick(View view) {
        MessageHelper.sendHandlerMessage(activity.handler, 39);
        label.setText("\u5df2\u8e29");
        label.setTextColor(activity.getResources().getColor(2131034118));
        // Disabling clicks on the label stops this listener from posting 39 a second time from it.
        label.setClickable(false);
    }
}
