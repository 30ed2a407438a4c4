package com.ok619.bbx;

import android.view.View;

import com.ok619.bbx.core.MessageHelper;

/**
 * Menu handler for one row that records its position as selectedIndex and sends message 24, whose
 * handler shows a comment dialog for that row's JSON.
 */
final class ListItemMenuClickListener
    implements android.view.View.OnClickListener
{

    ListItemMenuClickListener(ListItemAdapter listitemadapter, int i)
    {
        itemAdapter = listitemadapter;
        position = i;
    }

    public final  void onClick(View view)
    {
        itemAdapter.activity.selectedIndex = position;
        MessageHelper.sendHandlerMessage(itemAdapter.activity.handler, 24);
    }

    final ListItemAdapter itemAdapter;
    private final int position;
}
