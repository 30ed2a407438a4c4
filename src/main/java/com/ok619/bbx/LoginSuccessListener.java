/*
 * Login callback for MainActivity: it stores the returned user JSON in the static
 * MainActivity.userInfo, closes the login dialog and shows a short toast.
 */
package com.ok619.bbx;

import android.app.Dialog;
import android.widget.Toast;

import com.ok619.bbx.dialog.LoginCallback;

import org.json.JSONObject;

final class LoginSuccessListener implements LoginCallback {
    final MainActivity activity;

    LoginSuccessListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public final void onLoginSuccess(Dialog dialog, JSONObject jsonobject) {
        // userInfo is static, so the logged-in user outlives this activity instance.
        MainActivity.userInfo = jsonobject;
        dialog.dismiss();
        Toast.makeText(activity, "\u767B\u9646\u6210\u529F\uFF01", 0).show();
    }
}
