package com.ok619.bbx;

import android.view.View;
import android.widget.AdapterView;

import com.ok619.bbx.core.MessageHelper;

/**
 * Whole-row tap handler that stores the tapped position as selectedIndex and then sends message
 * 20, which opens the detail or submit screen for that row.
 */
final class ListItemClickListener
    implements AdapterView.OnItemClickListener
{

    ListItemClickListener(ListActivity listactivity)
    {
        this$listactivity = listactivity;
    }

    public final  void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        this$listactivity.selectedIndex = i;
        MessageHelper.sendHandlerMessage(this$listactivity.handler, 20);
    }

    final ListActivity this$listactivity;
}
