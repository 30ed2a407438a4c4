/*
 * Updates WhatsnewPages' indicator dots when a page is selected.
 */
package com.ok619.bbx;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class WhatsnewPageChangeListener implements OnPageChangeListener {
    final WhatsnewPages pages;

    WhatsnewPageChangeListener(WhatsnewPages whatsnewpages) {
        pages = whatsnewpages;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public final void onPageSelected(int i) {
        for(int j = 0; j < pages.dotViews.length; j++) {
            // Each dot first gets drawable 0x7f020072, and every dot except index i then switches
            // to 0x7f020073, so only dot i keeps the first image; for example, i = 2 with four
            // dots leaves dots 0, 1 and 3 on the second image.
            pages.dotViews[j].setImageDrawable(pages.getResources().getDrawable(0x7f020072));
            if(i != j)
                pages.dotViews[j].setImageDrawable(pages.getResources().getDrawable(0x7f020073));
        }

    }
}
