/*
 * Dialog button handler that copies whatever is typed in the given EditText into the
 * DcSubmitActivity's address field when pressed, with no trimming or checking; the text is read at
 * click time, not when the listener is built.
 */
package com.ok619.bbx;

import android.content.DialogInterface;
import android.widget.EditText;

final class AddressConfirmListener implements android.content.DialogInterface.OnClickListener {
    final DcSubmitActivity activity;
    private final EditText input;

    AddressConfirmListener(DcSubmitActivity dcsubmitactivity, EditText edittext) {
        activity = dcsubmitactivity;
        input = edittext;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.address = input.getText().toString();
    }
}
