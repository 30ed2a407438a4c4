package com.ok619.bbx;

import android.view.View;

import com.ok619.bbx.core.MessageHelper;

/**
 * Map-button handler for one row that records its position as selectedIndex and sends message 19,
 * whose handler opens the map or submit screen for that row.
 */
final class ListItemMapClickListener
    implements android.view.View.OnClickListener
{

    ListItemMapClickListener(ListItemAdapter listitemadapter, int i)
    {
        itemAdapter = listitemadapter;
        position = i;
    }

    public final  void onClick(View view)
    {
        itemAdapter.activity.selectedIndex = position;
        MessageHelper.sendHandlerMessage(itemAdapter.activity.handler, 19);
    }

    final ListItemAdapter itemAdapter;
    private final int position;
}
