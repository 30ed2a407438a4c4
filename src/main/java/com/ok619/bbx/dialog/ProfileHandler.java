/*
 * Fills the profile dialog from host.userJson and then hides entries the user lacks. Code 29
 * publishes userJson as MainActivity.userInfo, writes the name, a sex label and the "wdjf" and
 * "ymbsl" values into the views, then sends code 37. Code 37 hides every entry whose number is
 * absent from "busfax".
 */
package com.ok619.bbx.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ok619.bbx.MainActivity;
import com.ok619.bbx.R;
import com.ok619.bbx.core.MessageHelper;
import com.ok619.bbx.util.AppUtils;

import org.json.JSONException;

final class ProfileHandler extends Handler {
	final ProfileDialog host;
	ProfileHandler(ProfileDialog host){
		this.host = host;
	}
    public final void handleMessage(Message msg) {
        switch (msg.what)
        {
        case 29: {
 		  try {
			  MainActivity.userInfo = host.userJson;
			  String id2 = AppUtils.getStringOrEmpty(host.userJson, "yhm");
			  String sex = AppUtils.getStringOrEmpty(host.userJson, "xb");
			  String xp = null;
			  // Only "M" picks the first label; any other value, including an empty one, picks the
			  // second.
			  if (AppUtils.isNotEmpty(sex) && sex.equals("M"))
			  				xp = "\u7537";
			  				else
			  				xp = "\u5973";
			  // getString throws if the key is missing; the catch then leaves the text views
			  // unchanged and skips code 37, so no entries are hidden.
			  String wdjf = host.userJson.getString("wdjf");
			  String ryb = host.userJson.getString("ymbsl");
			  
			  ((TextView)host.findViewById(R.id.UserProfileJiFen)).setText("\u79ef\u5206\uff1a" + wdjf);
			  ((TextView)host.findViewById(R.id.UserProfileSex)).setText(xp + "");
			  ((TextView)host.findViewById(R.id.UserProfileUserName)).setText(id2);
			  ((TextView)host.findViewById(R.id.UserProfileSheGao)).setText("\u6cb9\u7c73\u5e01\uff1a" + ryb);  
			  
			  MessageHelper.sendHandlerMessage(host.loadHandler,37);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		 break;
 	   }
        /* hide the entries whose number is not listed in busfax */
        case 37: {
	  			  String busfax = AppUtils.getStringOrEmpty(host.userJson, "busfax");
	  			  String ids = "1,4,2,3,5,6";
	  					
	  					String[] arrIds = ids.split(",");
	  					// A blank busfax hides nothing. Example: "2,6" hides numbers 1, 4, 3 and
	  					// 5, that is itemIds[0], [3], [2] and [4].
	  					if (!AppUtils.isBlank(busfax)) {
	  					String[] arrFax = busfax.split(",");
	  					 	for (String str : arrIds) {
	  					 		  boolean found = true;
	  					 			for (String str2 : arrFax)
	  					 				if (str2.equals(str))
	  					 					found = false;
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
