/*
 * Fetches the checkBbx record for the owner's userId. The first list entry is parsed with
 * AppUtils.parseCategory, stored in the owner's dataSource, and message 37 is sent to the owner's
 * handler. Any failure is shown as a short toast instead.
 */
package com.ok619.bbx.dialog;

import android.widget.Toast;

import com.ok619.bbx.core.MessageHelper;
import com.ok619.bbx.util.AppUtils;
import com.ok619.bbx.util.HttpUtils;
import com.ok619.bbx.util.KeyHolder;

import org.json.JSONArray;
import org.json.JSONObject;

final class CheckBbxTask implements Runnable {

    String response;

    final DetailDialog owner;

    CheckBbxTask(final DetailDialog dialog) {
        super();
        owner = dialog;
    }

    public final void run() {
        try {
            String userId = owner.userId;
            response = HttpUtils
                    .request("http://www.service.example/api.do?method=checkBbx&mm="
                            + KeyHolder.loadIdentifier() + "&uid=" + userId);
            JSONObject object = new JSONObject(response);
            // A false success flag turns the first server message into an exception, so that text
            // reaches the toast in the catch block.
            if (object.getBoolean("success") == Boolean.FALSE) {
                throw new Exception(object.getJSONArray("messages").getString(0));
            }
            JSONArray array = object.getJSONArray("list");
            // Only element 0 is used; an empty list throws here and ends up as a toast.
            JSONObject jsonObject = array.getJSONObject(0);
            owner.dataSource = AppUtils.parseCategory(jsonObject);
            MessageHelper.sendHandlerMessage(
                    owner.handler, 37);
        } catch (Exception e) {
            Toast.makeText(owner.context, "" + AppUtils
                    .getRootCauseMessage(e), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
