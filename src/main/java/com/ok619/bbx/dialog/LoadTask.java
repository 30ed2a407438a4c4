/*
 * Fetches comment rows off the UI thread into host.rows, bracketing the work with the isLoading
 * flag and handler codes 21 and 18.
 */
package com.ok619.bbx.dialog;

import android.os.AsyncTask;

import com.ok619.bbx.core.MessageHelper;

final class LoadTask extends AsyncTask<Object, Void, Object> {
	final CommentListDialog host;
	LoadTask(CommentListDialog host){
		this.host = host;
	}
	@Override
    protected final Object doInBackground(Object... params) {
		host.rows = host.loadItems();

		return null;
    }
	
	@Override
    protected final void onPostExecute(Object obj) {	
		// isLoading is cleared before code 18 is sent, so ListHandler removes the footer when it
		// handles that code.
		host.isLoading = false;
		MessageHelper.sendHandlerMessage(host.handler, 18);
    }
	
	@Override
	protected final void onPreExecute() {
		host.isLoading = true;
		
	    MessageHelper.sendHandlerMessage(host.handler, 21);
	}

}
