/*
 * Main-thread handler through which the list screen's listeners and loader task drive its UI,
 * dispatching on the message code. A load is bracketed by code 21, which attaches the footer, and
 * code 18, which merges the fetched page into rows and refreshes. Code 23 restarts from the first
 * page, codes 19, 20, 24, 38 and 39 act on the selected row, and 22 shows a message. It shares
 * rows, jsonItems, pending, selectedIndex and the static loading flag with the activity and its
 * helpers.
 */
package com.ok619.bbx;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.ok619.bbx.core.MessageHelper;
import com.ok619.bbx.dialog.CommentDialog;
import com.ok619.bbx.util.AppUtils;

import org.json.JSONObject;

final class ListActivityHandler extends Handler {

  ListActivityHandler(ListActivity paramListActivity) {
    this$listactivity = paramListActivity;
  }

  /**
   * Most cases read jsonItems at selectedIndex, so senders must set selectedIndex to the row position
   * before posting.
   */
  public final void handleMessage(Message paramMessage) {
      TextView tv;
      switch (paramMessage.what) {
      case 18:
	        // Rows are merged only when a nonempty page arrived and the server's total is not yet
	        // reached; a merge also hides the empty-list text view.
	        if (this$listactivity.pending != null && (this$listactivity.pending.size() > 0) && (this$listactivity.rows.size() < this$listactivity.totalItems)) {
		          this$listactivity.rows.addAll(this$listactivity.pending);
		          TextView tv2 = (TextView)this$listactivity.findViewById(2131361828);
		          tv2.setVisibility(8);
		        }
	        // The adapter is notified even when nothing was merged, so a cleared list still
	        // redraws.
	        this$listactivity.adapter.notifyDataSetChanged();
	    	
	        try{
	    	   // The footer stays if another load has started since; errors from removing it are
	    	   // ignored.
	    	   if (!ListActivity.loading) {
	              this$listactivity.listView.removeFooterView(this$listactivity.footerView);
	           }
	        } catch (Exception e) {

	        }

	        break;
      case 23:
	        // Both the shown rows and the raw JSON items are cleared before the page is reset, so
	        // the new task rebuilds from an empty list.
	        this$listactivity.rows.clear();
	        this$listactivity.adapter.notifyDataSetChanged();
	        this$listactivity.jsonItems.clear();
	        ListActivity.resetPage(this$listactivity);
	        new LoadListTask(this$listactivity).execute(new String[0]);
	        
	        break;
      case 21:
	        // Removing first keeps the footer from being added twice when loads overlap; the
	        // exception from removing an absent footer is swallowed.
	        try {
	          this$listactivity.listView.removeFooterView(this$listactivity.footerView);
	        } catch (Exception e) {
	             
	        }
	          
	           this$listactivity.listView.addFooterView(this$listactivity.footerView);
	        
	        break;
      case 19:
	        this$listactivity.json = (JSONObject)this$listactivity.jsonItems.get(this$listactivity.selectedIndex);
	        
	        // Outside submit mode the map screen opens with the row's JSON. In submit mode,
	        // message 13 is sent with this activity before the submit screen opens.
	        if (!this$listactivity.submitMode) {
	        	MessageHelper.startActivityWithValue(this$listactivity, BaiduMapActivity.class, this$listactivity.json.toString());
	            
	        } else {
	          MessageHelper.sendMessageWithObject(13, this$listactivity);
	          MessageHelper.startActivityWithValue(this$listactivity, DcSubmitActivity.class, this$listactivity.json.toString());
	          
	        }
	        break;
      case 24:
        this$listactivity.json = (JSONObject)this$listactivity.jsonItems.get(this$listactivity.selectedIndex);
        // The dialog gets the row's JSON and the activity's handler.
        new CommentDialog(this$listactivity, this$listactivity.json, this$listactivity.handler).show();
        break;
      case 20:
    	  
          this$listactivity.json = (JSONObject)this$listactivity.jsonItems.get(this$listactivity.selectedIndex);
          
          // Outside submit mode the detail screen opens with the row's JSON and extraValue. Submit
          // mode follows the same path as case 19.
          if (!this$listactivity.submitMode) {
        	 MessageHelper.startActivityWithExtras(this$listactivity, ListItemInfoActivity.class, this$listactivity.json.toString(), this$listactivity.extraValue);
          } else {
            MessageHelper.sendMessageWithObject(13, this$listactivity);
            MessageHelper.startActivityWithValue(this$listactivity, DcSubmitActivity.class, this$listactivity.json.toString());
            
          }
          break;
      case 38:
        this$listactivity.json = (JSONObject)this$listactivity.jsonItems.get(this$listactivity.selectedIndex);
        // Selects the row, then posts topTask through message 15.
        MessageHelper.sendMessageWithObject(15, this$listactivity.topTask);
 
        break;
      case 39:
        this$listactivity.json = (JSONObject)this$listactivity.jsonItems.get(this$listactivity.selectedIndex);
        // Selects the row, then posts stepTask through message 15.
        MessageHelper.sendMessageWithObject(15, this$listactivity.stepTask);
     
        break;
      case 22:
        // With no items loaded, the text goes into the inline empty-list view. Otherwise it
        // appears as a short toast (length 0) over the list. StringBuilder turns a null obj into
        // the text "null".
        if (AppUtils.isEmptyCollection(this$listactivity.jsonItems)) {
          tv = (TextView)this$listactivity.findViewById(2131361828);
          tv.setVisibility(0);
          tv.setText(new StringBuilder().append(paramMessage.obj).toString());
          
        } else {
          Toast.makeText(this$listactivity, new StringBuilder().append(paramMessage.obj).toString(), 0).show();
        }
        break;
      }
    
  }

  final ListActivity this$listactivity;
}
