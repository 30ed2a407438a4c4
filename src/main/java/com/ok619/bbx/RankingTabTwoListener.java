/*
 * Tab click that smooth-scrolls RankingActivity's pager to page 2, the page after the one
 * RankingTabOneListener selects.
 */
package com.ok619.bbx;

import android.view.View;

final class RankingTabTwoListener implements android.view.View.OnClickListener {
    final RankingActivity activity;

    RankingTabTwoListener(RankingActivity rankingactivity) {
        activity = rankingactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.pager.setCurrentItem(2, true);
    }
}
