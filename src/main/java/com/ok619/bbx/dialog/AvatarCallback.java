/*
 * Receives the avatar image requested after login, stores it (or the bundled default) in the
 * shared local info, saves that, and notifies the login dialog's handler with code 29.
 */
package com.ok619.bbx.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ok619.bbx.BbxApplication;
import com.ok619.bbx.R;
import com.ok619.bbx.core.ImageCallback;
import com.ok619.bbx.core.MessageHelper;

final class AvatarCallback implements ImageCallback {
	final LoginRunnable parent;
	AvatarCallback(LoginRunnable parent){
		this.parent = parent;
	}
	 @Override
	 public final void onImageLoaded(Drawable imageDrawable, String imageUrl) {
 		Bitmap bitmap = null;
 		
 		// Falls back to the bundled user drawable when the URL ends with "images/user.gif",
 		// nothing was loaded, or the drawable reports no width.
 		if (!imageUrl.endsWith("images/user.gif") && imageDrawable != null && imageDrawable.getIntrinsicWidth() > 0)
 			bitmap = ((BitmapDrawable)imageDrawable).getBitmap();
 		else
 			bitmap = BitmapFactory.decodeResource(parent.dialog.context.getResources(), R.drawable.user);	
 		
 		BbxApplication.localInfo.setAvatar(bitmap);
       	
       	BbxApplication.saveLocalInfo();
       	
       	MessageHelper.sendHandlerMessage(parent.dialog.handler,29);
	}
	
}
