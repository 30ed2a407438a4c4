/*
 * Back handler for RankingActivity: each click posts message 13 through MessageHelper with the
 * ranking activity as object, as the other back listeners do.
 */
package com.ok619.bbx;

import android.view.View;

import com.ok619.bbx.core.MessageHelper;

final class RankingBackClickListener implements android.view.View.OnClickListener {
    final RankingActivity activity;

    RankingBackClickListener(RankingActivity rankingactivity) {
        activity = rankingactivity;
    }

    @Override
    public final void onClick(View view) {
        MessageHelper.sendMessageWithObject(13, activity);
    }
}
