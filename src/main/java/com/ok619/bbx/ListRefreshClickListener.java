package com.ok619.bbx;

import android.view.View;

import com.ok619.bbx.core.MessageHelper;

/**
 * Refresh button listener that sends message 23, which clears the list, resets paging and starts a
 * new load task.
 */
final class ListRefreshClickListener
    implements android.view.View.OnClickListener
{

    ListRefreshClickListener(ListActivity listactivity)
    {
        this$listactivity = listactivity;
    }

    public final  void onClick(View view)
    {
        MessageHelper.sendHandlerMessage(this$listactivity.handler, 23);
    }

    final ListActivity this$listactivity;
}
