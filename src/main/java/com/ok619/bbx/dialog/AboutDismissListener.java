/*
 * Header close handler for AboutDialog: every click dismisses the dialog it was given, nothing
 * more.
 */
package com.ok619.bbx.dialog;

import android.view.View;

final class AboutDismissListener implements View.OnClickListener {

    final AboutDialog dialog;

    AboutDismissListener(final AboutDialog aboutDialog) {
        super();
        dialog = aboutDialog;
    }

    public final void onClick(View e) {
        dialog.dismiss();
    }
}
