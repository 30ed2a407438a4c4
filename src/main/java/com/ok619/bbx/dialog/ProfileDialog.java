/*
 * Shows the signed-in user's profile from local info, then fills in the rest from userJson through
 * ProfileHandler. If there is no userJson, it posts ProfileRunnable with code 15 to log in again
 * with the stored credentials; otherwise it sends code 29 to loadHandler at once. Code 29 fills
 * the fields and then sends 37, which hides unlisted entries. Clicks either open an image picker
 * or set mapType and open ListActivity for the stored user id.
 */
package com.ok619.bbx.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ok619.bbx.BbxApplication;
import com.ok619.bbx.ListActivity;
import com.ok619.bbx.R;
import com.ok619.bbx.core.MessageHelper;

import org.json.JSONObject;

public final class ProfileDialog extends Dialog implements OnClickListener {
	Context context;
	Handler callback;
	Dialog self;
	Handler loadHandler;

	/**
	 * Static, and reassigned in each constructor to that dialog's profile image view.
	 */
	public static ImageView avatarView;
	JSONObject userJson = null;
	/**
	 * Same order as in DetailDialog: entry number n is itemIds[n - 1] and sets mapType n.
	 */
	int[] itemIds = new int[] { R.id.invalid, R.id.weibo, R.id.qq, R.id.fp, R.id.disabled, R.id.statement };

	public ProfileDialog(Context context, JSONObject userJson, Handler handler) {
		super(context, R.style.Theme_UserCustomDialog);
		
		// Created before anything else so it exists when the constructor sends code 29 to it
		// below.
		this.loadHandler = new ProfileHandler(this);
		
		this.context = context;
		this.userJson = userJson;
		this.callback = handler;

		setContentView(R.layout.profile_dialog);

		final ImageView profileImage = (ImageView) this.findViewById(R.id.UserProfileImage);
		if (BbxApplication.localInfo.getAvatar() != null)
			profileImage.setImageBitmap(BbxApplication.localInfo.getAvatar());

		TextView tvUserName = (TextView) this.findViewById(R.id.UserProfileUserName);
		tvUserName.setText(BbxApplication.localInfo.getUserName());

		final TextView changPasswordBtn = (TextView) this.findViewById(R.id.change_password);
		changPasswordBtn.setOnClickListener(this);

		this.self = this;

		for (int id : itemIds) {
			RelativeLayout rl = (RelativeLayout) this.findViewById(id);
			rl.setOnClickListener(this);
		}

		ProfileDialog.avatarView = profileImage;
		avatarView.setOnClickListener(this);

		getWindow().setWindowAnimations(R.style.PopupAnimation);

		// fetchTask is a field initializer, so it is already set here even though it is declared
		// after the constructor.
		if (this.userJson == null)
			MessageHelper.sendMessageWithObject(15,fetchTask);
		else
			MessageHelper.sendHandlerMessage(loadHandler,29);
		
		BbxApplication.setupHeader(this,R.string.profile_title,new ProfileDismissListener(this),R.string.logout,new LogoutListener(this),true);
	}
	
	private Runnable fetchTask = new ProfileRunnable(this);

	@Override
	public final void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		/* both open the image picker */
		case R.id.change_password:
		case R.id.UserProfileImage: {
			// context must be an Activity; the picked image returns to that activity with request
			// code 27.
			intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			((Activity) this.context).startActivityForResult(intent, 27);
			break;
		}
		case R.id.invalid: {
			BbxApplication.instance.mapType = 1;
			break;
		}
		case R.id.disabled: {
			BbxApplication.instance.mapType = 5;
			break;
		}
		case R.id.fp: {
			BbxApplication.instance.mapType = 4;
			break;
		}
		case R.id.weibo: {
			BbxApplication.instance.mapType = 2;
			break;
		}
		case R.id.qq: {
			BbxApplication.instance.mapType = 3;
			break;
		}
		case R.id.statement: {
			BbxApplication.instance.mapType = 6;
			break;
		}
		}

		// Picker clicks stop here; every other click opens ListActivity, even one with an
		// unmatched id that left mapType unchanged.
		if (view.getId() != R.id.change_password && view.getId() != R.id.UserProfileImage)
			MessageHelper.startActivityWithValue((Activity)this.context, ListActivity.class,BbxApplication.localInfo.getUserId());
	}

}
