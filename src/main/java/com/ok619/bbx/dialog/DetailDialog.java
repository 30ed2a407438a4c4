/*
 * Shows another user's detail popup built from a list row map: the avatar comes from "wdtx", the
 * HTML-rendered name from "yhm", and six entry rows each open ListActivity for that user. The
 * constructor posts a CheckBbxTask with code 15. DetailHandler later hides rows based on
 * dataSource.
 */
package com.ok619.bbx.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ok619.bbx.BbxApplication;
import com.ok619.bbx.ListActivity;
import com.ok619.bbx.R;
import com.ok619.bbx.core.MessageHelper;
import com.ok619.bbx.core.RecordItem;
import com.ok619.bbx.imageloader.ImageLoader;

import java.util.Map;

public final class DetailDialog extends Dialog implements OnClickListener {
	Context context;
	RecordItem dataSource;
	private ImageLoader imageLoader;
	Dialog self;
	String userId = "";

	/**
	 * item must contain "wdtx", "yhm" and "id", since toString is called on each value.
	 */
	public DetailDialog(Context context, Map item) {
		super(context, R.style.Theme_UserCustomDialog);

		this.context = context;
		imageLoader = new ImageLoader(context);

		setContentView(R.layout.detail_dialog);

		BbxApplication.setupHeader(this,R.string.user_detail,new DialogDismissListener(this),R.string.details, null, true);
		
		final ImageView profileImage = (ImageView) this
				.findViewById(R.id.UserProfileImage);

		imageLoader.displayImage(item.get("wdtx").toString(), profileImage);

		TextView tvUserName = (TextView) this
				.findViewById(R.id.UserProfileUserName);
		tvUserName.setText(Html.fromHtml(item.get("yhm").toString()));

		userId = item.get("id").toString();

		self = this;

		// itemIds, handler and fetchTask are field initializers, so they are already set here even
		// though they are declared below the constructor.
		for (int id : itemIds) {
			RelativeLayout rl = (RelativeLayout) this.findViewById(id);
			rl.setOnClickListener(this);
		}

		getWindow().setWindowAnimations(R.style.PopupAnimation);
		
		MessageHelper.sendMessageWithObject(15,fetchTask);
	}
	/**
	 * Order matters: DetailHandler maps entry number n to itemIds[n - 1], and onClick sets mapType
	 * to the same n. For example, qq is third, so it sets mapType 3.
	 */
	int[] itemIds = new int[] { R.id.invalid, R.id.weibo, R.id.qq, R.id.fp,
			R.id.disabled, R.id.statement };
	Handler handler = new DetailHandler(this);
	
	private Runnable fetchTask = new CheckBbxTask(this);

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {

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

		// Runs after every click, so an id outside the switch still opens ListActivity with
		// whatever mapType was set before.
		MessageHelper.startActivityWithValue((Activity)context, ListActivity.class, userId);
	}

}
