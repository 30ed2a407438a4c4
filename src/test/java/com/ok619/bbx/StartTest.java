/*
 * Checks the start path twice in one test, so the order of steps matters. The first launch must
 * finish its first activity and show WhatsnewPages, whose last page must lead to MainActivity and
 * save a launch flag. The second launch, with that flag set, must give MainActivity directly, with
 * its container shown before the six-item grid.
 */
package com.ok619.bbx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Compares dots by the resource their drawable was made from, so equal ids mean the same
     * image; on page 2, dots 0 and 1 share one image and dot 2 has the other.
     */
    private static int dotResource(WhatsnewPages pages, int i) {
        return shadowOf(pages.dotViews[i].getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstLaunchShowsThePagesThenLaterLaunchesTheSplashAndTheMainScreen() {
        Activity first = AppHarness.launch();
        assertTrue(first.isFinishing());
        WhatsnewPages pages = AppHarness.next(first);
        assertEquals(3, pages.dotViews.length);
        ((ViewPager) pages.findViewById(R.id.pager)).setCurrentItem(2);
        assertEquals(dotResource(pages, 0), dotResource(pages, 1));
        assertTrue(dotResource(pages, 2) != dotResource(pages, 0));

        // The last page's button is found by its click listener rather than by an id, and every
        // child that has one is clicked.
        ViewGroup last = (ViewGroup) pages.pageViews.get(2);
        for (int i = 0; i < last.getChildCount(); i++)
            if (last.getChildAt(i).hasOnClickListeners())
                last.getChildAt(i).performClick();
        AppHarness.await(pages::isFinishing);
        // The flag must be set here, before the second launch below, which must then go straight
        // to MainActivity.
        assertNotNull(BbxApplication.localInfo.getLaunchFlag());
        MainActivity main = AppHarness.next(pages);
        AppHarness.await(() -> main.findViewById(R.id.gridview) != null);

        // Same launch call as the first one, but its result is now cast to MainActivity, so any
        // other first activity fails the test.
        MainActivity later = (MainActivity) AppHarness.launch();
        // The container is there at once while the grid shows only later, so the wait below is
        // needed before its six items are counted.
        assertNotNull(later.findViewById(R.id.container));
        AppHarness.await(() -> later.findViewById(R.id.gridview) != null);
        assertEquals(6, ((com.ok619.bbx.grid.DragGrid) later.findViewById(R.id.gridview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, later.findViewById(R.id.submit).getVisibility());
    }
}
