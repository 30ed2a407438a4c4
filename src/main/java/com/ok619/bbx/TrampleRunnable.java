/*
 * Background task that sends a down vote for ListItemInfoActivity.info through HttpUtils.saveDown.
 */
package com.ok619.bbx;

import com.ok619.bbx.util.AppUtils;
import com.ok619.bbx.util.HttpUtils;

/**
 * Sends the current item's down (踩) by its "id". It must run off the UI thread because it
 * makes a network call.
 */
final class TrampleRunnable implements Runnable {
    final ListItemInfoActivity activity;

    TrampleRunnable(ListItemInfoActivity listitemactivity) {
        activity = listitemactivity;
    }

    @Override
    public final void run() {
        // Any failure is dropped, so run() never throws and the user gets no error.
        try
        {
            // The id is looked up in info when run() executes, not when the task is built.
            HttpUtils.saveDown(AppUtils.getStringOrEmpty(activity.info, "id"));
        }
        catch(Exception e)
        {
        }
    }
}
