package com.ok619.bbx;

import android.view.View;
import android.widget.TextView;

import com.ok619.bbx.core.MessageHelper;

/**
 * Step-button handler for one row. It selects the row and sends message 39, whose handler posts
 * the activity's stepTask. It then relabels the button, recolors it and clears its clickable flag.
 */
final class ListItemStepClickListener
    implements android.view.View.OnClickListener
{

    ListItemStepClickListener(ListItemAdapter listitemadapter, int i, TextView textview)
    {
        itemAdapter = listitemadapter;
        position = i;
        textview1 = textview;
    }

    public final  void onClick(View view)
    {
        // selectedIndex must be set before sending, because the handler reads jsonItems at that
        // index.
        itemAdapter.activity.selectedIndex = position;
        MessageHelper.sendHandlerMessage(itemAdapter.activity.handler, 39);
        textview1.setText("\u5DF2\u8E29");
        textview1.setTextColor(itemAdapter.activity.getResources().getColor(0x7f050006));
        textview1.setClickable(false);
    }

    final ListItemAdapter itemAdapter;
    private final TextView textview1;
    private final int position;
}
