/*
 * Click handler for a map-screen ImageButton: every click posts message 30 through MessageHelper,
 * carrying the button passed at construction rather than the clicked view.
 */
package com.ok619.bbx;

import android.view.View;
import android.widget.ImageButton;

import com.ok619.bbx.core.MessageHelper;

final class MapToggleClickListener implements android.view.View.OnClickListener {
    final BaiduMapActivity activity;
    private final ImageButton button;

    MapToggleClickListener(BaiduMapActivity baidumapactivity, ImageButton imagebutton) {
        activity = baidumapactivity;
        button = imagebutton;
    }

    @Override
    public final void onClick(View view) {
        MessageHelper.sendMessageWithObject(30, button);
    }
}
