/*
 * Closes the profile dialog when the attached view is clicked, leaving the stored login in place.
 */
package com.ok619.bbx.dialog;

import android.view.View;
import android.view.View.OnClickListener;

final class ProfileDismissListener implements OnClickListener {
	final ProfileDialog host;
	ProfileDismissListener(ProfileDialog host){
		this.host = host;
	}
	@Override
	public final void onClick(View v){
		host.dismiss();	
	}
}
