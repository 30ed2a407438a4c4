/*
 * Handles the exit dialog's button. It closes the dialog, stores the current time in milliseconds
 * as the exit time, saves local info, and then ends the process.
 */
package com.ok619.bbx;

import android.content.DialogInterface;

import java.util.Date;

final class ExitDialogListener implements DialogInterface.OnClickListener {

    ExitDialogListener(BbxApplication paramBbxApplication) {
        application = paramBbxApplication;
    }

    final BbxApplication application;
    
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
        BbxApplication.localInfo.setExitTime(new StringBuilder(String.valueOf(new Date().getTime())).toString());
        BbxApplication.saveLocalInfo();
        System.exit(0);
    }

}
