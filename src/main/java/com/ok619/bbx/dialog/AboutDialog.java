/*
 * Shows an about screen with the installed version name and an update button; the header's close
 * button dismisses it through AboutDismissListener, and the update button calls checkUpdate on the
 * hosting MainActivity's connector.
 */
package com.ok619.bbx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.ok619.bbx.BbxApplication;
import com.ok619.bbx.MainActivity;
import com.ok619.bbx.R;

public final class AboutDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept for onClick, which casts it to MainActivity, so the dialog has to be built with that
     * activity as its context.
     */
    private Context context;

    public AboutDialog(final Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.about);
        this.context = context;
        BbxApplication.setupHeader(this, R.string.about_title, new AboutDismissListener(this), R.string.close, null, true);
        TextView updateView = (TextView) findViewById(R.id.updateButton);
        updateView.setOnClickListener(this);
        TextView versionView = (TextView) findViewById(R.id.version);
        // If the package lookup fails, the stack trace is printed and the version view keeps its
        // layout text.
        try {
            versionView.setText("当前版本：" + context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void onClick(View e) {
        int id = e.getId();
        if (id == R.id.updateButton) {
            ((MainActivity) context).connector.checkUpdate();
        }
    }
}
