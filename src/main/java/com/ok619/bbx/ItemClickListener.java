/*
 * Opens another ListItemInfoActivity for a tapped reply, so a reply is shown on its own info
 * screen.
 */
package com.ok619.bbx;

import android.view.View;
import android.widget.AdapterView;

import com.ok619.bbx.core.MessageHelper;

import org.json.JSONObject;

final class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ListItemInfoActivity activity;

    ItemClickListener(ListItemInfoActivity listitemactivity) {
        activity = listitemactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Position i is used directly as an index into activity.replies, whose entries are
        // JSONObjects; the reply is serialized with toString and passed to startActivityWithExtras
        // together with "uid".
        JSONObject jsonobject = (JSONObject)activity.replies.get(i);
        MessageHelper.startActivityWithExtras(activity, ListItemInfoActivity.class, jsonobject.toString(), "uid");
    }
}
