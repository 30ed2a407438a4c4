package com.ok619.bbx;

import android.view.View;
import android.widget.AdapterView;

import com.ok619.bbx.dialog.DetailDialog;

import java.util.Map;

/**
 * Shows a DetailDialog for the tapped row of the "ranktime" list.
 */
final class RankTimeItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final RankingActivity activity;

    RankTimeItemClickListener(RankingActivity rankingactivity) {
        activity = rankingactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Position i indexes the adapter's rows, which skip records too short to show.
        Map map = (Map) adapterview.getItemAtPosition(i);
        (new DetailDialog(activity, map)).show();
    }
}
