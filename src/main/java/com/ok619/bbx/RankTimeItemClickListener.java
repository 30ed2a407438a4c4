package com.ok619.bbx;

import android.view.View;
import android.widget.AdapterView;

import com.ok619.bbx.core.RecordItem;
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
        // Position i indexes a fresh "ranktime" query, so row order must match query order. A
        // position past the result throws.
        RecordItem recorditem = (RecordItem)BbxContentProvider.queryByType("ranktime").get(i);
        RankingActivity rankingactivity = activity;
        RankingActivity sameActivity = activity;
        Map map = RankingActivity.buildRankItem(recorditem, "ranktime");
        (new DetailDialog(rankingactivity, map)).show();
    }
}
