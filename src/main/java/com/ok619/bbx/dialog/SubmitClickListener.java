/*
 * Send handler for CommentDialog: it shows a spinner and posts the dialog's submitTask as the
 * object of message 15; SubmitCommentTask later hides the spinner.
 */
package com.ok619.bbx.dialog;

import android.app.ProgressDialog;
import android.view.View;

import com.ok619.bbx.R;
import com.ok619.bbx.core.MessageHelper;

final class SubmitClickListener implements View.OnClickListener {
    final CommentDialog dialog;

    SubmitClickListener(final CommentDialog commentDialog) {
        dialog = commentDialog;
    }

    public final void onClick(View e) {
        // The spinner is built once per CommentDialog and reused on later sends.
        if (dialog.progressDialog == null) {
            dialog.progressDialog = new ProgressDialog(dialog.context);
            dialog.progressDialog.setMessage(dialog.context
                    .getText(R.string.dot_dot_dot));
            dialog.progressDialog.setIndeterminate(Boolean.FALSE);
            dialog.progressDialog
                    .setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        dialog.progressDialog.show();
        MessageHelper.sendMessageWithObject(15,
                dialog.submitTask);
    }
}
