/*
 * Holds the login form state shared by its helpers. LoginProgressListener shows progressDialog and
 * posts loginTask. LoginRunnable reads the two inputs, fills userJson and calls callback.
 * AvatarCallback reports to handler with code 29.
 */
package com.ok619.bbx.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.EditText;

import com.ok619.bbx.BbxApplication;
import com.ok619.bbx.R;

import org.json.JSONObject;

public final class LoginDialog extends Dialog {
	Context context;
	ProgressDialog progressDialog;
	Handler handler;
	JSONObject userJson = null;
	LoginCallback callback;
	EditText nameInput = null;
	EditText passwordInput = null;
	/**
	 * One LoginRunnable is created per dialog and reused for every login attempt, so its response
	 * field keeps the last reply.
	 */
	Runnable loginTask = new LoginRunnable(this);	
	public LoginDialog(Context context, LoginCallback fn, Handler handler) {
		super(context, R.style.Theme_UserCustomDialog);
		this.context = context;
		this.handler = handler;
		this.callback = fn;
		setContentView(R.layout.login_dialog);
		nameInput = (EditText)findViewById(R.id.bbxusername);
		passwordInput = (EditText)findViewById(R.id.bbxpassword);

		getWindow().setWindowAnimations(R.style.PopupAnimation);
		
		BbxApplication.setupHeader(this,R.string.login_title,new CancelListener(this),R.string.login_caption, new LoginProgressListener(this));		
    }	

}
