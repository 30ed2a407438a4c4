/*
 * Keeps RankingActivity's pager away from its edge pages and swaps the left and right arrow images
 * to match the selected page.
 */
package com.ok619.bbx;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class RankingPageChangeListener implements OnPageChangeListener {
    final RankingActivity activity;

    RankingPageChangeListener(RankingActivity rankingactivity) {
        activity = rankingactivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int j) {
    }

    /**
     * With four pageViews, selecting 0 jumps to 1 and selecting 3 jumps to 2 without animation;
     * the arrow logic below still uses the originally selected i.
     */
    @Override
    public final void onPageSelected(int i) {
        // keep the pager off the first and last pages
        if(i == 0)
            activity.pager.setCurrentItem(1, false);
        else
        if(i == -1 + activity.pageViews.size())
            activity.pager.setCurrentItem(-2 + activity.pageViews.size(), false);
        // Both arrows are reset to their default images first, then one is changed: positions
        // below 2 change the left arrow and all others change the right.
        activity.leftButton.setImageResource(0x7f020079);
        activity.rightButton.setImageResource(0x7f02007b);
        if(i < 2)
            activity.leftButton.setImageResource(0x7f02007a);
        else
            activity.rightButton.setImageResource(0x7f02007c);
    }
}
