/*
 * Supplies RankingActivity.pageViews to the ranking ViewPager; the pages are prebuilt views that
 * the adapter adds to and removes from the pager as it asks.
 */
package com.ok619.bbx;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class RankingPagerAdapter extends PagerAdapter {
    final RankingActivity activity;

    RankingPagerAdapter(RankingActivity rankingactivity) {
        activity = rankingactivity;
    }

    @Override
    public final void destroyItem(View view, int i, Object obj) {
        ((ViewPager)view).removeView((View)activity.pageViews.get(i));
    }

    @Override
    public final int getCount() {
        // The count follows pageViews, so the pager has exactly as many pages as the list holds.
        return activity.pageViews.size();
    }

    @Override
    public final Object instantiateItem(View view, int i) {
        ((ViewPager)view).addView((View)activity.pageViews.get(i));
        // The page view itself is returned as the key object, which is why isViewFromObject only
        // compares identity.
        return activity.pageViews.get(i);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
