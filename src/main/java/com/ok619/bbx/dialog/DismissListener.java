/*
 * Closes the comment list dialog when the attached view is clicked, with no other effect.
 */
package com.ok619.bbx.dialog;

import android.view.View;
import android.view.View.OnClickListener;

final class DismissListener implements OnClickListener {
	final CommentListDialog host;
	DismissListener(CommentListDialog host){
		this.host = host;
	}
	@Override
	public final void onClick(View v){
		host.dismiss();
	}
}
