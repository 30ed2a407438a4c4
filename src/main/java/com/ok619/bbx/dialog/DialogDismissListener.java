/*
 * Close handler for DetailDialog: each click dismisses the dialog passed in and does nothing else.
 */
package com.ok619.bbx.dialog;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final DetailDialog dialog;

    DialogDismissListener(final DetailDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public final void onClick(View e) {
        dialog.dismiss();
    }
}
