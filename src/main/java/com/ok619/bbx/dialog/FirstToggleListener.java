/*
 * Persists the first toggle: each state change, including one made through setChecked, is written
 * to the shared BbxApplication.localInfo and saved at once.
 */
package com.ok619.bbx.dialog;

import android.widget.CompoundButton;

import com.ok619.bbx.BbxApplication;

final class FirstToggleListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsDialog dialog;

    FirstToggleListener(final SettingsDialog settingsDialog) {
        super();
        dialog = settingsDialog;
    }

    public final void onCheckedChanged(final CompoundButton button, final boolean flag) {
        BbxApplication.localInfo.setFirstEnabled(flag);
        BbxApplication.instance.saveLocalInfo();
    }

}
