package com.ok619.bbx;

import android.view.View;
import android.widget.AdapterView;

import com.ok619.bbx.core.RecordItem;
import com.ok619.bbx.dialog.DetailDialog;

import java.util.Map;

/**
 * Shows a DetailDialog for the tapped row of the "ranknum" list.
 */
final class RankNumItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final RankingActivity activity;

    RankNumItemClickListener(RankingActivity rankingactivity) {
        activity = rankingactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Position i indexes a fresh "ranknum" query, so row order must match query order. A
        // position past the result throws.
        RecordItem recorditem = (RecordItem)BbxContentProvider.queryByType("ranknum").get(i);
        RankingActivity rankingactivity = activity;
        RankingActivity sameActivity = activity;
        Map map = RankingActivity.buildRankItem(recorditem, "ranknum");
        (new DetailDialog(rankingactivity, map)).show();
    }
}
