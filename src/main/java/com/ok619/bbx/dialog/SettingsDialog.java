/*
 * Settings screen whose rows flip two saved flags and open the help, feedback and about screens.
 * Clicking the first or second row flips the matching ToggleButton, and its listener writes the
 * flag to BbxApplication.localInfo and saves it. Help dismisses this dialog and sends message 34
 * to the caller's handler. Feedback and about each reuse one lazily built CommentListDialog or
 * AboutDialog.
 */
package com.ok619.bbx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.ok619.bbx.BbxApplication;
import com.ok619.bbx.R;
import com.ok619.bbx.core.MessageHelper;

public final class SettingsDialog extends Dialog implements View.OnClickListener {
    private Context context;

    /**
     * Receives message 34 when help is chosen.
     */
    private Handler handler;

    /**
     * Built on first use and kept, so the same list object, with its fetched items, is shown each
     * time.
     */
    private Dialog feedbackDialog;

    private Dialog aboutDialog;

    public SettingsDialog(final Context context, final Handler handler) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.handler = handler;
        setContentView(R.layout.settings);
        BbxApplication.setupHeader(this, R.string.setting,
                new SettingsDismissListener(this), R.string.close, null,
                true);
        RelativeLayout relativeLayout1 = (RelativeLayout) findViewById(R.id.first);
        relativeLayout1.setOnClickListener(this);
        RelativeLayout relativeLayout2 = (RelativeLayout) findViewById(R.id.second);
        relativeLayout2.setOnClickListener(this);
        RelativeLayout relativeLayout3 = (RelativeLayout) findViewById(R.id.help);
        relativeLayout3.setOnClickListener(this);
        RelativeLayout relativeLayout5 = (RelativeLayout) findViewById(R.id.about);
        relativeLayout5.setOnClickListener(this);
        RelativeLayout relativeLayout6 = (RelativeLayout) findViewById(R.id.feedback);
        relativeLayout6.setOnClickListener(this);
        ToggleButton firstToggle = (ToggleButton) findViewById(R.id.firstToggle);
        // The toggle is set only when the stored flag is true, otherwise the layout default stays.
        // The listener is attached afterwards, so restoring the state does not trigger a save.
        if (BbxApplication.localInfo.isFirstEnabled()) {
            firstToggle.setChecked(BbxApplication.localInfo.isFirstEnabled());
        }
        firstToggle.setOnCheckedChangeListener(new FirstToggleListener(this));
        ToggleButton secondToggle = (ToggleButton) findViewById(R.id.secondToggle);
        if (BbxApplication.localInfo.isSecondEnabled()) {
            secondToggle.setChecked(BbxApplication.localInfo.isSecondEnabled());
        }
        secondToggle.setOnCheckedChangeListener(new SecondToggleListener(this));
        // 设置Window Animation
        getWindow().setWindowAnimations(R.style.listViewAnimation);
    }

    public final void onClick(View e) {
        int id = e.getId();
        if (id == R.id.first) {
            ToggleButton toggle = (ToggleButton) findViewById(R.id.firstToggle);
            // setChecked fires the toggle's listener, so clicking the row persists the change just
            // as tapping the button does.
            toggle.setChecked(toggle.isChecked() == Boolean.FALSE);
        } else if (id == R.id.second) {
            ToggleButton toggle = (ToggleButton) findViewById(R.id.secondToggle);
            toggle.setChecked(toggle.isChecked() == Boolean.FALSE);
        } else if (id == R.id.help) {
            this.dismiss();
            MessageHelper.sendHandlerMessage(handler, 34);
        } else if (id == R.id.feedback) {
            if (feedbackDialog == null) {
                feedbackDialog = new CommentListDialog(context);
            } else if (feedbackDialog.isShowing() == Boolean.TRUE) {
                feedbackDialog.dismiss();
            }
            feedbackDialog.show();
        } else if (id == R.id.about) {
            if (aboutDialog == null) {
                aboutDialog = new AboutDialog(context);
            } else if (aboutDialog.isShowing() == Boolean.TRUE) {
                aboutDialog.dismiss();
            }
            aboutDialog.show();
        }
    }
}
