/*
 * Reacts to a change in the second radio group on the submit screen. Checking the button with the
 * special id forwards a click on an image view to the activity's onClick. Any other button copies
 * its label into select2 and into the matching text view, the same pair the second dialog listener
 * writes.
 */
package com.ok619.bbx;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

final class DcSubmitRadioListenerTwo
    implements android.widget.RadioGroup.OnCheckedChangeListener
{

    DcSubmitRadioListenerTwo(DcSubmitActivity dcsubmitactivity)
    {
        this$dcsubmitactivity = dcsubmitactivity;
    }

    public final  void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        if(i == 2131361867)
        {
            ImageView imageview = (ImageView)this$dcsubmitactivity.findViewById(2131361816);
            this$dcsubmitactivity.onClick(imageview);
        } else
        {
            RadioButton radiobutton = (RadioButton)this$dcsubmitactivity.findViewById(i);
            // Appending to a StringBuilder turns the CharSequence label into a String.
            this$dcsubmitactivity.select2 = (new StringBuilder()).append(radiobutton.getText()).toString();
            ((TextView)this$dcsubmitactivity.findViewById(2131361813)).setText(this$dcsubmitactivity.select2);
        }
    }

    final DcSubmitActivity this$dcsubmitactivity;
}
