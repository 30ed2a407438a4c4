/*
 * Persists the second toggle: each state change, including one made through setChecked, is written
 * to the shared BbxApplication.localInfo and saved at once.
 */
package com.ok619.bbx.dialog;

import android.widget.CompoundButton;

import com.ok619.bbx.BbxApplication;

final class SecondToggleListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsDialog dialog;

    SecondToggleListener(final SettingsDialog settingsDialog) {
        super();
        dialog = settingsDialog;
    }

    public final void onCheckedChanged(final CompoundButton button, final boolean flag) {
        BbxApplication.localInfo.setSecondEnabled(flag);
        BbxApplication.instance.saveLocalInfo();
    }

}
