/*
 * Receives MainActivity's update-connector events and drives the update UI. When an update is
 * found, a two-button dialog appears; its confirm button (UpdateConfirmListener) opens a progress
 * dialog and starts the download. Progress events feed that dialog, and the finish event either
 * installs or offers a retry through UpdateRetryListener.
 */
package com.ok619.bbx;

import android.widget.Toast;

import com.ok619.bbx.core.UpdateListener;
import com.ok619.bbx.util.DialogUtils;

final class UpdateCallbackImpl implements UpdateListener {
    final MainActivity activity;

    UpdateCallbackImpl(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public final void onProgressChanged(int i) {
        // Progress is ignored unless the progress dialog exists and is showing.
        if(activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.setProgress(i);
    }

    @Override
    public final void onUpdateChecked(Boolean boolean1) {
        if(activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        // The finished dialog is dismissed first; true installs through the connector, and false
        // shows an error confirm dialog whose download button retries.
        if(boolean1.booleanValue())
            activity.connector.install();
        else
            DialogUtils.showConfirmDialog(activity, R.string.dialog_error_title, R.string.dialog_downfailed_msg,
                    R.string.dialog_downfailed_btndown, new UpdateRetryListener(this), R.string.dialog_downfailed_btnnext);
    }

    @Override
    public final void onUpdateMessage(Boolean boolean1, CharSequence charsequence) {
        // The message body is two string resources with the update text between them. With no
        // update, the toast appears only while activity.dialog is showing.
        if(boolean1.booleanValue())
            DialogUtils.showTwoButtonDialog(activity, activity.getText(2131099712), (new StringBuilder(String.valueOf(activity.getText(2131099713).toString()))).append(charsequence).append(activity.getText(2131099714).toString()).toString(), activity.getText(2131099715), new UpdateConfirmListener(this), activity.getText(2131099716));
        else
        if(activity.dialog != null && activity.dialog.isShowing())
            Toast.makeText(activity, "\u5F53\u524D\u4E3A\u6700\u65B0\u7248\u672C\uFF01", 0).show();
    }
}
