/*
 * Starts a login attempt: shows a spinner progress dialog, created on the first click and reused
 * afterward, then posts the dialog's loginTask with code 15. LoginRunnable dismisses the spinner
 * in its finally block.
 */
package com.ok619.bbx.dialog;

import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.ok619.bbx.R;
import com.ok619.bbx.core.MessageHelper;

final class LoginProgressListener implements OnClickListener {
	final LoginDialog dialog;
	LoginProgressListener(LoginDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View v){

		if (dialog.progressDialog == null) {
			dialog.progressDialog = new ProgressDialog(dialog.context);
			dialog.progressDialog.setMessage(dialog.context.getText(R.string.please_wait2));
			dialog.progressDialog
					.setIndeterminate(false);
			dialog.progressDialog.setProgressStyle(
					ProgressDialog.STYLE_SPINNER);
		}
		dialog.progressDialog.show();
		MessageHelper.sendMessageWithObject(15,dialog.loginTask);	
	}

}
