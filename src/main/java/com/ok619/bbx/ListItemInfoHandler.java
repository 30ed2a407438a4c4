/*
 * Main-thread dispatcher for ListItemInfoActivity: click listeners and ListItemLoadTask post
 * numeric codes to activity.handler, and each case updates the list, the footer, a dialog or the
 * navigation. A load posts 21 from onPreExecute to show the footer, then 18 from onPostExecute to
 * merge the fetched rows. Code 23 clears everything and starts a fresh load. Codes 38 and 39 pass
 * the activity's topTask or trampleTask to MessageHelper as message 15.
 */
package com.ok619.bbx;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ok619.bbx.core.MessageHelper;
import com.ok619.bbx.dialog.CommentDialog;

final class ListItemInfoHandler extends Handler {
    final ListItemInfoActivity activity;

    ListItemInfoHandler(ListItemInfoActivity listitemactivity) {
        activity = listitemactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch(message.what) {
	        case 18:
	            if(activity.extraList != null && activity.extraList.size() > 0) {
	                // Fetched rows are appended only while fewer than totalCount are held; for
	                // example, with totalCount 20 and 20 rows already present, a further page is
	                // dropped, but the adapter is still notified.
	                if(activity.rows.size() < activity.totalCount) {
	                    activity.rows.addAll(activity.extraList);
	                }
	            }
	            activity.adapter.notifyDataSetChanged();
	            // The footer is removed only when no load is running; the empty catch absorbs the
	            // failure when it is already detached.
	            if(!ListItemInfoActivity.loading) {
	                try
	                {
	                    activity.listView.removeFooterView(activity.footerView);
	                }
	                catch(Exception e)
	                { }
	            }
	            break;
	            
	        case 21:
	            try
	            {
	                // Removing first stops the footer from being attached twice when 21 arrives
	                // for consecutive loads.
	                activity.listView.removeFooterView(activity.footerView);
	            }
	            catch(Exception e)
	            { }
	            activity.listView.addFooterView(activity.footerView);
	            break;
	            
	        case 38:
	            MessageHelper.sendMessageWithObject(15, activity.topTask);
	            break;
	            
	        case 39:
	            MessageHelper.sendMessageWithObject(15, activity.trampleTask);
	            break;
	            
	        case 19:
	            MessageHelper.startActivityWithValue(activity, BaiduMapActivity.class, activity.info.toString());
	            break;
	            
	        case 24:
	            (new CommentDialog(activity, activity.info, activity.handler)).show();
	            break;
	            
	        case 22:
	            // message.obj becomes text through StringBuilder, so a null obj shows "null";
	            // duration 0 is Toast.LENGTH_SHORT.
	            Toast.makeText(activity, (new StringBuilder()).append(message.obj).toString(), 0).show();
	            break;
	            
	        case 23:
	            // Rows and replies are cleared and the page index is reset before the new task
	            // starts, so its fetch begins from the reset index instead of following the
	            // discarded data.
	            activity.rows.clear();
	            activity.adapter.notifyDataSetChanged();
	            activity.replies.clear();
	            ListItemInfoActivity.resetPageIndex(activity);
	            (new ListItemLoadTask(activity, (byte)0)).execute(new String[0]);
	            break;
	            
	        default:
	            break;
        }
    }
}
