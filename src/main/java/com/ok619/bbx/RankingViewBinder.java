/*
 * SimpleAdapter binder for ranking rows. It bolds most text, replaces the grade value with an icon
 * when one is found, and renders the other fields as HTML.
 */
package com.ok619.bbx;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ok619.bbx.util.AppUtils;

final class RankingViewBinder implements android.widget.SimpleAdapter.ViewBinder {
    final RankingActivity activity;

    RankingViewBinder(RankingActivity rankingactivity) {
        activity = rankingactivity;
    }

    @Override
    public final boolean setViewValue(View view, Object obj, String s) {
        if(view instanceof TextView) {
            TextView textview = (TextView)view;
            // A null or empty value hides the view (GONE) and is replaced by "", so the steps
            // below never see null.
            if(obj != null && !obj.toString().equals("")) {
                textview.setVisibility(0);
            } else {
                textview.setVisibility(8);
                obj = "";
            }
            // Every TextView except the one with id 2131361917 gets fake bold text.
            if(textview.getId() != 2131361917)
                textview.getPaint().setFakeBoldText(true);
            // For the grade view, AppUtils.getGradeIconId maps the value to a drawable id. Any id
            // other than 2130837508 becomes the background and the text is cleared; otherwise the
            // value falls through to the HTML text below.
            if(textview.getId() == 2131361849) {
                int i = AppUtils.getGradeIconId(activity, obj.toString());
                // show the grade icon instead of the text when one exists
                if(2130837508 != i) {
                    textview.setBackgroundResource(i);
                    textview.setText("");
                    return true;
                }
            }
            textview.setText(Html.fromHtml(obj.toString()));
            return true;
        } else {
            return false;
        }
    }
}
