package com.ok619.bbx;

import com.ok619.bbx.core.MessageHelper;
import com.ok619.bbx.util.AppUtils;
import com.ok619.bbx.util.HttpUtils;
import com.ok619.bbx.util.KeyHolder;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches one page of list entries from the server and appends them to the activity's jsonItems.
 * Query parameters come from the activity's extraValue and page, plus the device position, the
 * area filter and the map type; the page size is fixed at five. Any outcome other than a nonempty
 * page after the first ends in an exception whose root-cause message is sent to the activity's
 * handler.
 */
final class LoadListDataRunnable implements Runnable {

	LoadListDataRunnable(ListActivity paramListActivity) {
		this$listactivity = paramListActivity;
	}

	public final void run() {
		try {
			String extraValue = this$listactivity.extraValue;
			String xy = new StringBuilder().append(BbxApplication.localInfo.getX())
					.append(",").append(BbxApplication.localInfo.getY()).toString();
			int pageindex = this$listactivity.page;
			String dqfl = BbxApplication.localInfo.getAreaFilter();
			// When the area filter is off, dqfl is sent as an empty string.
			if (BbxApplication.localInfo.isAreaFilterOff()) {
				dqfl = "";
			}
			String bbxtype = new StringBuilder().append(
					BbxApplication.instance.mapType).toString();

			// extraValue and dqfl are URL-encoded as UTF-8; xy is sent as plain "x,y" text.
			String value = new StringBuilder().append(
					"http://www.service.example/api.do?method=queryBbxDc&mm=").append(
					KeyHolder.loadIdentifier()).append("&uid=").append(URLEncoder.encode(extraValue, "UTF-8"))
					.append("&xy=").append(xy).append("&pageindex=").append(
							pageindex).append("&pagesize=5").append("&bbxtype=")
					.append(bbxtype).append("&dqfl=").append(URLEncoder.encode(dqfl, "UTF-8")).toString();

			String str = HttpUtils.request(value);

			JSONObject jsonObject = new JSONObject(str);
			// A failure reply without totalCount reads as 0, so the server's messages still show.
			this$listactivity.totalItems = jsonObject.optInt("totalCount");

			// getBoolean throws when success is missing or not boolean, which lands in the catch
			// and is reported like any other failure.
			Boolean boolean2 = Boolean.valueOf(jsonObject.getBoolean("success"));
			if (boolean2.booleanValue()) {
				JSONArray array = jsonObject.getJSONArray("list");
				int count = array.length();

				if (count > 0) {
					for (int i = 0; i < count; i++) {
						JSONObject block = array.getJSONObject(i);
						// Entries are appended in server order directly into jsonItems.
						this$listactivity.jsonItems.add(block);
					}

					// The first page reports the server's "other" text as a message
					if (this$listactivity.page == 1) {
						String value2 = AppUtils.getStringOrEmpty(jsonObject, "other");
						throw new Exception(value2);
					}
				} else {
					// An empty page is reported with the server's "other" text, or an empty string
					// when that key is missing.
					String value2 = AppUtils.getStringOrEmpty(jsonObject, "other");
					throw new Exception(value2);
				}
			} else {
				JSONArray array2 = jsonObject.getJSONArray("messages");
				// Only the first server message is shown; an empty array makes getString throw,
				// and that error is reported instead.
				String message = array2.getString(0);

				throw new Exception(message);
			}

		} catch (Exception localException) {
			String value = AppUtils.getRootCauseMessage(localException);
			MessageHelper.sendHandlerMessageWithObject(this$listactivity.handler, value);
		}
	}

	final ListActivity this$listactivity;
}
