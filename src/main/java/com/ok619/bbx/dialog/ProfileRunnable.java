/*
 * Refreshes the profile by repeating the login request with the stored name and password. It saves
 * the first "list" entry as host.userJson and sends code 29 so that ProfileHandler fills the
 * views.
 */
package com.ok619.bbx.dialog;

import android.widget.Toast;

import com.ok619.bbx.BbxApplication;
import com.ok619.bbx.core.MessageHelper;
import com.ok619.bbx.util.AppUtils;
import com.ok619.bbx.util.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class ProfileRunnable implements Runnable
{
	String response;
	final ProfileDialog host;
	ProfileRunnable(ProfileDialog host){
		this.host = host;
	}
      public final void run()
      {
      	try {

      		response = HttpUtils.login(BbxApplication.localInfo.getUserName(), BbxApplication.localInfo.getPassword());

			JSONObject obj = new JSONObject(response);
			
			boolean ok = obj.getBoolean("success");
			if (!ok) {
				JSONArray messages = obj.getJSONArray("messages");
				String message = messages.getString(0);
				throw new Exception(message);
			}	
			
			JSONArray arr = obj.getJSONArray("list");
			
			host.userJson = arr.getJSONObject(0);
			MessageHelper.sendHandlerMessage(host.loadHandler,29);  
		}
		catch (Exception ex) {				
			// On failure, userJson stays unset and code 29 is never sent, so the profile shows
			// only what local info provided.
			Toast.makeText(host.context, "" + AppUtils.getRootCauseMessage(ex), Toast.LENGTH_SHORT).show();
		}
 

      }
  }
