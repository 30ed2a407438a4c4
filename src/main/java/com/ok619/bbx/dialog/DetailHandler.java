/*
 * Hides detail dialog rows whose entry number is missing from the comma-separated dataSource
 * value; a null record or a blank value leaves all six rows visible.
 */
package com.ok619.bbx.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.ok619.bbx.util.AppUtils;

final class DetailHandler extends Handler {
	final DetailDialog host;
	DetailHandler(DetailDialog host){
		this.host = host;
	}
    public final void handleMessage(Message msg) {
        switch (msg.what)
        {
        /* hide the entries whose number is not listed in the record's value */
        case 37: {
	  			  String ids = "1,4,2,3,5,6";
	  					
	  					String[] arrIds = ids.split(",");
	  					if (host.dataSource != null && !AppUtils.isBlank(host.dataSource.getValue())) {
	  					String[] arrFax = host.dataSource.getValue().split(",");
	  					 	for (String str : arrIds) {
	  					 		  boolean found = true;
	  					 			for (String str2 : arrFax)
	  					 				if (str2.equals(str))
	  					 					found = false;
	  					 			// Matching is exact string equality, so " 3" with a space does
	  					 			// not count. Example: value "1,3" hides numbers 4, 2, 5 and 6,
	  					 			// that is itemIds[3], [1], [4] and [5].
	  					 			if (found) {
	  					 				Integer idx = Integer.parseInt(str) - 1;
	  					 				RelativeLayout rl = (RelativeLayout)host.self.findViewById(host.itemIds[idx]);
	  					 				rl.setVisibility(View.GONE);
	  					 			}
	  					 	}
	  					} 
        }
        

        }
    }
}
