/*
 * Closes the login dialog when the attached view is clicked, with no other effect.
 */
package com.ok619.bbx.dialog;

import android.view.View;
import android.view.View.OnClickListener;

final class CancelListener implements OnClickListener {
	final LoginDialog dialog;

	CancelListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
