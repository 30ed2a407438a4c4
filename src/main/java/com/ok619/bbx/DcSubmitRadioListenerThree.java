/*
 * Reacts to a change in the third radio group on the submit screen. Checking the button with the
 * special id forwards a click on an image view to the activity's onClick. Any other button copies
 * its label into select3 and into the matching text view, the same pair the third dialog listener
 * writes.
 */
package com.ok619.bbx;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

final class DcSubmitRadioListenerThree
    implements android.widget.RadioGroup.OnCheckedChangeListener
{

    DcSubmitRadioListenerThree(DcSubmitActivity dcsubmitactivity)
    {
        this$dcsubmitactivity = dcsubmitactivity;
    }

    public final  void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        RadioButton radiobutton = (RadioButton)this$dcsubmitactivity.findViewById(i);
        if(i == 2131361867)
        {
            ImageView imageview = (ImageView)this$dcsubmitactivity.findViewById(2131361821);
            this$dcsubmitactivity.onClick(imageview);
        } else
        {
            // Appending to a StringBuilder turns the CharSequence label into a String.
            this$dcsubmitactivity.select3 = (new StringBuilder()).append(radiobutton.getText()).toString();
            ((TextView)this$dcsubmitactivity.findViewById(2131361818)).setText(this$dcsubmitactivity.select3);
        }
    }

    final DcSubmitActivity this$dcsubmitactivity;
}
