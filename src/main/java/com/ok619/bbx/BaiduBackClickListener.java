/*
 * Back button handler for the map screen: each click posts message 13 through MessageHelper with
 * the owning BaiduMapActivity as its object.
 */
package com.ok619.bbx;

import android.view.View;

import com.ok619.bbx.core.MessageHelper;

final class BaiduBackClickListener implements android.view.View.OnClickListener {
    final BaiduMapActivity activity;

    BaiduBackClickListener(BaiduMapActivity baidumapactivity) {
        activity = baidumapactivity;
    }

    @Override
    public final void onClick(View view) {
        MessageHelper.sendMessageWithObject(13, activity);
    }
}
