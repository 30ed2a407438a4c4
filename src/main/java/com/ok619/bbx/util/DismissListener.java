/*
 * Click listener that closes the dialog it belongs to. The focus request runs only when focusView
 * is set, and any failure there is ignored so the dismissal still happens.
 */
package com.ok619.bbx.util;

import android.content.DialogInterface;
import android.view.View;

final class DismissListener implements DialogInterface.OnClickListener {
	private final View focusView = null;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			if (focusView != null) {
				focusView.requestFocus();
			}
		} catch (Exception ignored) {
		}
		dialog.dismiss();
	}
}
