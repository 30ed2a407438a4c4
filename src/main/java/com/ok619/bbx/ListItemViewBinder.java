package com.ok619.bbx;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View binder for the list adapter that hides any image or text view whose value is null or empty.
 * Text values are rendered as HTML. It returns true only for text views, so the adapter still does
 * its own image binding while text binding is handled here.
 */
final class ListItemViewBinder
    implements android.widget.SimpleAdapter.ViewBinder
{

    ListItemViewBinder(ListActivity listactivity)
    {
        this$listactivity = listactivity;
    }

    public final  boolean setViewValue(View view, Object obj, String s)
    {
        boolean flag = false;
        // For images only visibility is decided here; the false result leaves setting the picture
        // to the adapter.
        if(view instanceof ImageView)
        {

            ImageView imageview = (ImageView)view;
            if(obj == null || obj.toString().equals(""))
                imageview.setVisibility(8);
            else
                imageview.setVisibility(0);
        }
        if(view instanceof TextView)
        {

            flag = true;
            TextView textview = (TextView)view;
            if(obj == null || obj.toString().equals(""))
            {
                textview.setVisibility(8);
            } else
            {
                textview.setVisibility(0);
                String s1 = "";
                if(obj != null)
                    s1 = obj.toString();
                // Html.fromHtml lets values carry markup tags; the empty default is never reached
                // because blank values were hidden above.
                textview.setText(Html.fromHtml(s1));
            }
        }
        return flag;
    }

    final ListActivity this$listactivity;
}
