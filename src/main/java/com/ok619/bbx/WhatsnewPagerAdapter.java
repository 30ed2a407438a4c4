/*
 * Supplies WhatsnewPages.pageViews to the what's-new ViewPager; the pages are prebuilt views that
 * are added to and removed from the pager on request.
 */
package com.ok619.bbx;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class WhatsnewPagerAdapter extends PagerAdapter {
    final WhatsnewPages pages;

    WhatsnewPagerAdapter(WhatsnewPages whatsnewpages) {
        pages = whatsnewpages;
    }

    @Override
    public final void destroyItem(View view, int i, Object obj) {
        ((ViewPager)view).removeView((View)pages.pageViews.get(i));
    }

    @Override
    public final int getCount() {
        // The page count follows pageViews, so the pager has exactly as many pages as the list
        // holds.
        return pages.pageViews.size();
    }

    @Override
    public final Object instantiateItem(View view, int i) {
        ((ViewPager)view).addView((View)pages.pageViews.get(i));
        // The view itself serves as the page key, which is why isViewFromObject compares by
        // identity.
        return pages.pageViews.get(i);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
