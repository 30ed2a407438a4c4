/*
 * Click handler that posts message 13 to the application's handler, with the DcSubmitActivity as
 * the message object; what message 13 does is decided by that handler.
 */
package com.ok619.bbx;

import android.view.View;

import com.ok619.bbx.core.MessageHelper;

final class DcSubmitBackClickListener implements android.view.View.OnClickListener {
    final DcSubmitActivity activity;

    DcSubmitBackClickListener(DcSubmitActivity dcsubmitactivity) {
        activity = dcsubmitactivity;
    }

    @Override
    public final void onClick(View view) {
        MessageHelper.sendMessageWithObject(13, activity);
    }
}
