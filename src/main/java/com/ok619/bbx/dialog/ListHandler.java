/*
 * Runs comment-list UI updates in response to codes sent by LoadTask and others: 21 shows the
 * loading footer, 18 appends fetched rows, 22 toasts msg.obj, and 23 clears all lists and starts a
 * fresh LoadTask.
 */
package com.ok619.bbx.dialog;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ListHandler extends Handler {
	final CommentListDialog host;
	ListHandler(CommentListDialog host){
		this.host = host;
	}
	public final void handleMessage(Message msg) {
        switch (msg.what) {

		/* loading started: show the footer */
		case 21: {		
			try {
				// Removing first keeps the footer from being added twice; the exception from
				// removing an absent footer is ignored.
				host.listView.removeFooterView(host.footerView);
			}
			catch (Exception ex) {}
			host.listView.addFooterView(host.footerView);
			break;
		}

		/* the data is ready */
		case 18: {
			// Rows are appended only while fewer than totalCount are shown; for example, with 40
			// of 40 shown, the new rows are dropped.
			if (host.rows != null && host.rows.size() > 0 && host.displayItems.size() < host.totalCount) {
                host.displayItems.addAll(host.rows);
			}
			host.adapter.notifyDataSetChanged();
			
			if (!host.isLoading) {
				try {
					host.listView.removeFooterView(host.footerView);
				}
				catch (Exception ex) {}
			}
			
			break;
		}
		
		/* show the message */
		case 22: {
			Toast.makeText(host.context, "" + msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
		
		/* clear and reload the list */
		case 23: {
			host.displayItems.clear();
			host.adapter.notifyDataSetChanged();
			host.items.clear();
			
			host.initList();
			
			new LoadTask(host).execute();
			break;
		}
		
		default: {
			break;
		}
		
	        }

	    }
}
