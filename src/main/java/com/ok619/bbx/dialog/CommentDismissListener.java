/*
 * Close-button handler for CommentDialog: every click dismisses the dialog it was given, with no
 * other effect.
 */
package com.ok619.bbx.dialog;

import android.view.View;

final class CommentDismissListener implements View.OnClickListener {
    final CommentDialog dialog;

    CommentDismissListener(final CommentDialog commentDialog) {
        dialog = commentDialog;
    }

    public final void onClick(View e) {
        dialog.dismiss();
    }
}
