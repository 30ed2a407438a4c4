package com.ok619.bbx;

import android.view.View;

import com.ok619.bbx.core.MessageHelper;

import org.json.JSONObject;

/**
 * Submit-button handler for one list row. Unlike the other row buttons it skips the handler: it
 * selects the row, copies that row's JSON into the activity's json field, and opens the submit
 * screen with that JSON as text.
 */
final class ListItemDcSubmitClickListener
    implements android.view.View.OnClickListener
{

    ListItemDcSubmitClickListener(ListItemAdapter listitemadapter, int i)
    {
        itemAdapter = listitemadapter;
        position = i;
    }

    public final  void onClick(View view)
    {
        itemAdapter.activity.selectedIndex = position;
        itemAdapter.activity.json = (JSONObject)itemAdapter.activity.jsonItems.get(itemAdapter.activity.selectedIndex);
        MessageHelper.startActivityWithValue(itemAdapter.activity, DcSubmitActivity.class, itemAdapter.activity.json.toString());
    }

    final ListItemAdapter itemAdapter;
    private final int position;
}
