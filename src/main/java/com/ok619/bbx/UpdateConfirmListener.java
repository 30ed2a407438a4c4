/*
 * Confirm-button handler of the update dialog: it creates a new progress dialog on MainActivity,
 * shows it and starts the connector's download.
 */
package com.ok619.bbx;

import android.app.ProgressDialog;
import android.content.DialogInterface;

final class UpdateConfirmListener implements android.content.DialogInterface.OnClickListener {
    final UpdateCallbackImpl owner;

    UpdateConfirmListener(UpdateCallbackImpl updatecallbackimpl) {
        owner = updatecallbackimpl;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // The dialog is stored on the activity so UpdateCallbackImpl can set its progress and
        // dismiss it.
        owner.activity.progressDialog = new ProgressDialog(owner.activity);
        owner.activity.progressDialog.setMessage(owner.activity.getText(2131099717));
        owner.activity.progressDialog.setIndeterminate(false);
        // Style 1 is ProgressDialog.STYLE_HORIZONTAL; the bar runs from 0 to 100 for the values
        // onProgressChanged receives.
        owner.activity.progressDialog.setProgressStyle(1);
        owner.activity.progressDialog.setMax(100);
        owner.activity.progressDialog.setProgress(0);
        owner.activity.progressDialog.show();
        // The dialog is shown before the download starts, so progress callbacks find it showing.
        owner.activity.connector.download();
    }
}
