/*
 * AsyncTask that fetches replies for ListItemInfoActivity off the main thread and reports to the
 * activity's handler before and after the fetch. It sets the static ListItemInfoActivity.loading
 * flag, which ListItemInfoHandler reads in case 18 to decide whether to drop the footer.
 */
package com.ok619.bbx;

import android.os.AsyncTask;

import com.ok619.bbx.core.MessageHelper;

final class ListItemLoadTask extends AsyncTask {
    final ListItemInfoActivity activity;

    private ListItemLoadTask(ListItemInfoActivity listitemactivity) {
        activity = listitemactivity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    ListItemLoadTask(ListItemInfoActivity listitemactivity, byte byte0) {
        this(listitemactivity);
    }

    @Override
    protected final Object doInBackground(Object... aobj) {
        // The result is stored on the activity instead of being returned; case 18 merges it into
        // rows on the main thread.
        activity.extraList = activity.fetchReplies();
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        ListItemInfoActivity.loading = false;
        MessageHelper.sendHandlerMessage(activity.handler, 18);
    }

    @Override
    protected final void onPreExecute() {
        ListItemInfoActivity.loading = true;
        MessageHelper.sendHandlerMessage(activity.handler, 21);
    }
}
