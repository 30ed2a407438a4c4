/*
 * Dialog choice handler for the third of three selections on the submit screen: the tapped entry
 * is stored in select3, shown in its label view, and the dialog is closed.
 */
package com.ok619.bbx;

import android.content.DialogInterface;
import android.widget.TextView;

final class DcSubmitDialogListenerThree
    implements android.content.DialogInterface.OnClickListener
{

    DcSubmitDialogListenerThree(DcSubmitActivity dcsubmitactivity, String as[])
    {
        this$dcsubmitactivity = dcsubmitactivity;
        items = as;
    }

    public final  void onClick(DialogInterface dialoginterface, int i)
    {
        // i is the tapped position, so items must be the same array the dialog list was built
        // from.
        this$dcsubmitactivity.select3 = items[i];
        ((TextView)this$dcsubmitactivity.findViewById(2131361818)).setText(this$dcsubmitactivity.select3);
        dialoginterface.dismiss();
    }

    final DcSubmitActivity this$dcsubmitactivity;
    private final String items[];
}
