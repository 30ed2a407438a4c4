/*
 * Logs in with the typed name and password and stores the returned uid, name and password in the
 * shared local info. It then starts an avatar download handled by AvatarCallback, saves, and calls
 * the login callback. Any failure shows a toast with the root cause message, and the progress
 * dialog is dismissed if it is still showing.
 */
package com.ok619.bbx.dialog;

import android.widget.Toast;

import com.ok619.bbx.BbxApplication;
import com.ok619.bbx.core.AsyncImageLoader;
import com.ok619.bbx.util.AppUtils;
import com.ok619.bbx.util.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoginRunnable implements Runnable
  {
	  String response;
	  final LoginDialog dialog;
	  LoginRunnable(LoginDialog dialog){
		  this.dialog = dialog;
	  }
        public final void run()
        {
        	try {

        		response = HttpUtils.login(dialog.nameInput.getText() + "", dialog.passwordInput.getText() + "");

				JSONObject obj = new JSONObject(response);
				
				boolean ok = obj.getBoolean("success");
				// A reply like {"success":false,"messages":["x"]} becomes an exception with text
				// "x", which then appears in the toast.
				if (!ok) {
					JSONArray messages = obj.getJSONArray("messages");
					String message = messages.getString(0);
					throw new Exception(message);
				}	
				
				JSONArray arr = obj.getJSONArray("list");
				
				// Only the first entry of "list" is used.
				dialog.userJson = arr.getJSONObject(0);
				
				String id = dialog.userJson.getString("uid");
				String name = dialog.userJson.getString("yhm");
				String password = dialog.userJson.getString("kl");
				// optString gives "" when "wdtxurl" is missing, unlike the getString calls above,
				// which throw.
				String imgurl = dialog.userJson.optString("wdtxurl");
				
				BbxApplication.localInfo.setUserId(id);
				BbxApplication.localInfo.setUserName(name);
				BbxApplication.localInfo.setPassword(password);				
				
				/* load the user's avatar */
				
				AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
				asyncImageLoader.loadImage(imgurl, new AvatarCallback(this));
				
				// Saved here before the avatar arrives; AvatarCallback saves again once it has the
				// bitmap.
				BbxApplication.saveLocalInfo();         
				
				dialog.callback.onLoginSuccess(dialog,dialog.userJson);
			}
			catch (Exception ex) {				
				Toast.makeText(dialog.context, "" + AppUtils.getRootCauseMessage(ex), Toast.LENGTH_SHORT).show();
			}
			finally {
				if (dialog.progressDialog != null) {
					if (dialog.progressDialog.isShowing())
						dialog.progressDialog.dismiss();
				}
			}

        }
    }
