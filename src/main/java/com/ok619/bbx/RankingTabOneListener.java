/*
 * Tab click that smooth-scrolls the ranking pager to page 1, the lowest page
 * RankingPageChangeListener allows.
 */
package com.ok619.bbx;

import android.view.View;

final class RankingTabOneListener implements android.view.View.OnClickListener {
    final RankingActivity activity;

    RankingTabOneListener(RankingActivity rankingactivity) {
        activity = rankingactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.pager.setCurrentItem(1, true);
    }
}
