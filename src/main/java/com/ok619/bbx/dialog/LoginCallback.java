/*
 * Called by LoginRunnable after a successful login, with the dialog and the first user record.
 */
package com.ok619.bbx.dialog;

import android.app.Dialog;

import org.json.JSONObject;

public interface LoginCallback {
	public void onLoginSuccess(Dialog parent,JSONObject userJson);
}
