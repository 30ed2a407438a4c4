/*
 * SimpleAdapter binder for the item-info list that renders each bound value in a TextView as HTML
 * and hides the view when there is nothing to show.
 */
package com.ok619.bbx;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

final class HtmlViewBinder implements android.widget.SimpleAdapter.ViewBinder {
    final ListItemInfoActivity activity;

    HtmlViewBinder(ListItemInfoActivity listitemactivity) {
        activity = listitemactivity;
    }

    @Override
    public final boolean setViewValue(View view, Object obj, String s) {
        if(view instanceof TextView) {
            TextView textview = (TextView)view;
            // A null or empty-string value hides the view with GONE (8); any other value first
            // makes it VISIBLE (0), so a recycled row that was hidden shows again.
            if(obj != null && !obj.toString().equals("")) {
                textview.setVisibility(0);
                String s1;
                if(obj == null)
                    s1 = "";
                else
                    s1 = obj.toString();
                textview.setText(Html.fromHtml(s1));
            } else {
                textview.setVisibility(8);
            }
            // Returning true tells SimpleAdapter the view is bound; views that are not TextViews
            // return false and get the adapter's default binding.
            return true;
        } else {
            return false;
        }
    }
}
