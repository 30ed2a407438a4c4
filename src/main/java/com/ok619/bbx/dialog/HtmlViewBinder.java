/*
 * Binds SimpleAdapter values into TextViews as rendered HTML, hiding views whose value is null or
 * empty.
 */
package com.ok619.bbx.dialog;

import android.text.Html;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

final class HtmlViewBinder implements SimpleAdapter.ViewBinder {
	final CommentListDialog host;
	HtmlViewBinder(CommentListDialog host){
		this.host = host;
	}
	@Override
	public final boolean setViewValue(View view, Object data, String textRepresentation) {
		boolean bound = false;
		
		if (view instanceof TextView) {
			TextView tv = (TextView) view;

			if (data != null && !data.toString().equals("")) {
				tv.setVisibility(View.VISIBLE);
				tv.setText(Html.fromHtml(data == null ? "" : data.toString()));
			}
			else
				tv.setVisibility(View.GONE);			

			// Returns true for every TextView, even hidden ones, so SimpleAdapter skips its
			// default binding; other view types return false and are bound by the default.
			bound = true;
		}
		
		return bound;
	}
}
