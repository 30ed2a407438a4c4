/*
 * Logs out by clearing the stored user id, name, password and avatar, then saving that. It sends
 * code 29 to the handler that was given to ProfileDialog and closes the profile dialog.
 */
package com.ok619.bbx.dialog;

import android.graphics.Bitmap;
import android.view.View;
import android.view.View.OnClickListener;

import com.ok619.bbx.BbxApplication;
import com.ok619.bbx.core.MessageHelper;

final class LogoutListener implements OnClickListener {
	
	final ProfileDialog host;
	
	LogoutListener(ProfileDialog parent){
		this.host = parent;
	}
	
	@Override
	public final void onClick(View v){
		BbxApplication.localInfo.setUserId("");
		BbxApplication.localInfo.setUserName("");
		BbxApplication.localInfo.setPassword("");
		BbxApplication.localInfo.setAvatar((Bitmap) null);
		BbxApplication.saveLocalInfo();
		MessageHelper.sendHandlerMessage(host.callback,29);
		host.dismiss();
	}
}
