/*
 * Drives MainActivity's startup on the main thread through message codes. Code 33 shows the
 * loading layout and queues a SplashDelayRunnable, which posts 32 after half a second. Code 32
 * animates the root view, shows the query layout and posts 29 to load the avatar. It then shows a
 * pending dialog or checks for updates. Code 34 opens the what's-new pages.
 */
package com.ok619.bbx;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ok619.bbx.core.MessageHelper;
import com.ok619.bbx.util.AppUtils;
import com.ok619.bbx.util.HttpUtils;

final class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch(message.what) {
        case 33:
            activity.setContentView(R.layout.activity_loading);
            activity.rootView = (ViewGroup)activity.findViewById(2131361861);
            MessageHelper.sendMessageWithObject(15, new SplashDelayRunnable(this));
            break;

        case 34:
            MessageHelper.startActivity(activity, WhatsnewPages.class);
            // Message 13 is also sent with the activity only when no launch time has been stored
            // yet.
            if(AppUtils.isBlank(BbxApplication.localInfo.getLaunchTime()))
                MessageHelper.sendMessageWithObject(13, activity);
            break;
        case 32:
            MainActivity.animateRootView(activity);
            activity.showQueryLayout();
            MessageHelper.sendHandlerMessage(activity.handler, 29);
            // An existing dialog takes priority; the update check runs only when there is no
            // dialog, the network is available and auto-update is enabled.
            if(activity.dialog != null)
                activity.dialog.show();
            else
            if(HttpUtils.isNetworkAvailable(activity)) {
                if(BbxApplication.localInfo.isAutoUpdate())
                    activity.connector.checkUpdate();
            }
            break;
        case 29:
            Bitmap bitmap = BbxApplication.localInfo.getAvatar();
            ImageView imageview = (ImageView)activity.findViewById(2131361867);
            // With a saved avatar the bitmap is kept and shown; otherwise the default drawable is
            // shown and avatarBitmap is taken from the ImageView's drawing cache.
            if(bitmap != null) {
                activity.avatarBitmap = bitmap;
                imageview.setImageBitmap(activity.avatarBitmap);
            } else {
                imageview.setImageResource(2130837650);
                activity.avatarBitmap = imageview.getDrawingCache();
            }
            break;
        
        }
    }
}
