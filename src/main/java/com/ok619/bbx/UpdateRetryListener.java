/*
 * Handler for a retry button in the update dialog. It reaches the download through the owning
 * UpdateCallbackImpl's activity, and each press starts one more download() call.
 */
package com.ok619.bbx;

import android.content.DialogInterface;

/**
 * Dialog button that calls connector.download() again.
 */
final class UpdateRetryListener implements android.content.DialogInterface.OnClickListener {
    final UpdateCallbackImpl owner;

    UpdateRetryListener(UpdateCallbackImpl updatecallbackimpl) {
        owner = updatecallbackimpl;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        owner.activity.connector.download();
    }
}
