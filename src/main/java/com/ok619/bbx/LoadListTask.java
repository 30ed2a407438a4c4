package com.ok619.bbx;

import android.os.AsyncTask;

import com.ok619.bbx.core.MessageHelper;

/**
 * Background loader for the list screen. Before running, it sets the static loading flag and sends
 * message 21 to attach the footer. It then builds the next page into pending off the main thread,
 * and afterwards clears the flag and sends message 18 to merge that page.
 */
final class LoadListTask extends AsyncTask
{

    LoadListTask(ListActivity listactivity)
    {
        this$listactivity = listactivity;
    }

    protected final Object doInBackground(Object aobj[])
    {
    	this$listactivity.pending = this$listactivity.buildPage();
		return null;
    }

    protected final void onPostExecute(Object obj)
    {
        // The flag is cleared before message 18 is sent, so the handler removes the footer unless
        // a new load has begun.
        ListActivity.loading = false;
        MessageHelper.sendHandlerMessage(this$listactivity.handler, 18);
    }

    protected final void onPreExecute()
    {
        ListActivity.loading = true;
        MessageHelper.sendHandlerMessage(this$listactivity.handler, 21);
    }

    final ListActivity this$listactivity;
}
