package com.ok619.bbx;

import android.view.View;

import com.ok619.bbx.core.MessageHelper;

/**
 * Back button listener that sends message 13 with the list activity as its object; what happens
 * next is left to the receiver of that message.
 */
final class ListBackClickListener
    implements android.view.View.OnClickListener
{

    ListBackClickListener(ListActivity listactivity)
    {
        this$listactivity = listactivity;
    }

    public final  void onClick(View view)
    {
        MessageHelper.sendMessageWithObject(13, this$listactivity);
    }

    final ListActivity this$listactivity;
}
