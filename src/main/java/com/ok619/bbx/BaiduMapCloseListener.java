/*
 * Click listener that hides the map activity's static popupView by setting it to GONE (8) whenever
 * the view is tapped.
 */
package com.ok619.bbx;

import android.view.View;

final class BaiduMapCloseListener
    implements android.view.View.OnClickListener
{

    BaiduMapCloseListener(BaiduMapActivity baidumapactivity)
    {
        activity = baidumapactivity;
    }

    public final  void onClick(View view)
    {
        BaiduMapActivity.popupView.setVisibility(8);
    }

    final BaiduMapActivity activity;
}
