/*
 * Static shortcuts for posting Handler messages and starting activities. Messages go either to
 * BbxApplication.instance.handler or to a handler the caller passes in, and activities can be
 * started with optional "value" and "uid" extras. The application instance and its handler must
 * exist before any of the application-handler methods are called.
 */
package com.ok619.bbx.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.ok619.bbx.BbxApplication;

/**
 * Sends messages to the application's handler or a given one, and starts activities.
 */
public final class MessageHelper {

    public static void sendMessage(int what) {
        // Sends only the what code, with no object attached.
        sendHandlerMessage(BbxApplication.instance.handler, what);
    }

    public static void sendMessageWithObject(int what, Object obj) {
        // obtainMessage binds the message to the handler, so sendToTarget delivers it there with
        // obj attached.
        BbxApplication.instance.handler.obtainMessage(what, obj).sendToTarget();
    }

    public static void sendHandlerMessage(Handler handler, int what) {
        handler.sendEmptyMessage(what);
    }

    // 22 is the message that shows obj as text.
    public static void sendHandlerMessageWithObject(Handler handler, Object obj) {
        handler.obtainMessage(22, obj).sendToTarget();
    }

    public static void startActivity(Activity from, Class to) {
        from.startActivity(new Intent(from, to));
    }

    public static void startActivityWithValue(Activity from, Class to, String value) {
        // The started activity reads the string as its "value" extra; startActivityWithExtras adds
        // "uid" as well.
        from.startActivity(new Intent(from, to).putExtra("value", value));
    }

    public static void startActivityWithExtras(Activity from, Class to, String value, String uid) {
        from.startActivity(new Intent(from, to).putExtra("value", value).putExtra("uid", uid));
    }
}
