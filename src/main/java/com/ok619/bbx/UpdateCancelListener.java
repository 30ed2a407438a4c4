package com.ok619.bbx;

import android.content.DialogInterface;

/**
 * Dialog button that calls connector.download() again.
 */
final class UpdateCancelListener implements android.content.DialogInterface.OnClickListener {
    final UpdateCallbackImpl owner;

    UpdateCancelListener(UpdateCallbackImpl updatecallbackimpl) {
        owner = updatecallbackimpl;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        owner.activity.connector.download();
    }
}
