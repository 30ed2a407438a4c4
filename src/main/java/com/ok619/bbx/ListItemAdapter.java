package com.ok619.bbx;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ok619.bbx.adapter.ImageAdapter;
import com.ok619.bbx.util.AppUtils;

import java.util.List;

/**
 * Row adapter for the list screen that adds per-row click listeners on top of the image adapter's
 * binding. Each listener captures this adapter and the row position, reaches the activity through
 * the adapter, and sets selectedIndex before acting.
 */
final class ListItemAdapter extends ImageAdapter
{

    public ListItemAdapter(ListActivity listactivity, Context context, List list, int i, String as[], int ai[])
    {
        super(context, list, i, as, ai);
        activity = listactivity;
    }

    public final  View getView(int i, View view, ViewGroup viewgroup)
    {
        View view1 = super.getView(i, view, viewgroup);
        TextView textview = (TextView)view1.findViewById(2131361836);
        // Makes the text scrollable inside its row. The view at 369 may be absent from the layout,
        // hence the null check.
        textview.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView textview1 = (TextView)view1.findViewById(2131361838);
        if(textview1 != null)
            textview1.setMovementMethod(ScrollingMovementMethod.getInstance());
        ImageView imageview;
        // With a blank extraValue and mapType 1, the row offers a direct submit button. Otherwise
        // it gets map and menu buttons. The top and step buttons are wired in both cases.
        if(AppUtils.isBlank(activity.extraValue) && BbxApplication.instance.mapType == 1)
        {
            imageview = (ImageView)view1.findViewById(2131361853);
            // Listeners are replaced on every call, so a recycled row view never keeps the
            // position of the row it showed before.
            imageview.setOnClickListener(new ListItemDcSubmitClickListener(this, i));
        } else
        {
            ImageView imageview1 = (ImageView)view1.findViewById(2131361860);
            imageview1.setOnClickListener(new ListItemMapClickListener(this, i));
            TextView textview2 = (TextView)view1.findViewById(2131361859);
            textview2.setOnClickListener(new ListItemMenuClickListener(this, i));
        }
        TextView textview3 = (TextView)view1.findViewById(2131361854);
        // The text view is passed along so the listener can relabel it and turn off its clickable
        // flag after a tap.
        textview3.setOnClickListener(new ListItemTopClickListener(this, i, textview3));
        TextView textview4 = (TextView)view1.findViewById(2131361855);
        textview4.setOnClickListener(new ListItemStepClickListener(this, i, textview4));
        return view1;
    }

    final ListActivity activity;
}
