/*
 * Close-button handler for SettingsDialog: any click dismisses the dialog it holds and has no
 * other effect.
 */
package com.ok619.bbx.dialog;

import android.view.View;

final class SettingsDismissListener implements View.OnClickListener {

    final SettingsDialog dialog;

    SettingsDismissListener(final SettingsDialog settingsDialog) {
        super();
        dialog = settingsDialog;
    }

    public final void onClick(View e) {
        dialog.dismiss();
    }

}
