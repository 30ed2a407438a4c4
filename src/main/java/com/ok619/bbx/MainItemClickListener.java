/*
 * Handles taps on MainActivity's type grid. The tapped position selects a type id, which is stored
 * in BbxApplication.instance.mapType, and the flag chosen at construction decides which screen
 * opens.
 */
package com.ok619.bbx;

import android.view.View;
import android.widget.AdapterView;

import com.ok619.bbx.core.MessageHelper;

final class MainItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final MainActivity activity;
    /**
     * When true, every type opens ListActivity without a value.
     */
    private final boolean queryMode;

    MainItemClickListener(MainActivity mainactivity, boolean flag) {
        activity = mainactivity;
        queryMode = flag;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // getTypeIds is a comma-separated list indexed by position; for example, "1,3,5" with i =
        // 1 gives mapType 3. A position past the end throws ArrayIndexOutOfBoundsException, and a
        // non-numeric entry throws NumberFormatException.
        BbxApplication.instance.mapType = Integer.valueOf(BbxApplication.localInfo.getTypeIds().split(",")[i]);
        // When queryMode is false, type 1 opens ListActivity with "submit" and every other type
        // opens DcSubmitActivity.
        if(queryMode)
            MessageHelper.startActivity(activity, ListActivity.class);
        else
        if(BbxApplication.instance.mapType == 1)
            MessageHelper.startActivityWithValue(activity, ListActivity.class, "submit");
        else
            MessageHelper.startActivity(activity, DcSubmitActivity.class);
    }
}
