/*
 * Submits from the comment list dialog: shows a spinner progress dialog, then posts
 * host.submitTask with code 15.
 */
package com.ok619.bbx.dialog;

import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.ok619.bbx.R;
import com.ok619.bbx.core.MessageHelper;

final class ProgressClickListener implements OnClickListener {
	final CommentListDialog host;
	ProgressClickListener(CommentListDialog host){
		this.host = host;
	}
	@Override
	public final void onClick(View v){
		// Built only on the first click; later clicks show the same progress dialog again.
		if (host.progressDialog == null) {
			host.progressDialog = new ProgressDialog(host.context);
			host.progressDialog.setMessage(host.context.getText(R.string.please_wait));
			host.progressDialog
					.setIndeterminate(false);
			host.progressDialog.setProgressStyle(
					ProgressDialog.STYLE_SPINNER);
		}
		host.progressDialog.show();
		MessageHelper.sendMessageWithObject(15,host.submitTask);	
	}

}
