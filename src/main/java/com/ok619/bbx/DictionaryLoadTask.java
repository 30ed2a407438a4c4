/*
 * Downloads the dictionary list from the app server and replaces the stored records when the
 * server reports a different checksum. It sends the saved zdk md5 and compares it with the reply's
 * other field. Only on a change with a non-empty list does it save the new md5, clear the content
 * provider and insert every parsed entry. Any failure, including a reply with success false, ends
 * in a long toast with the root cause message.
 */
package com.ok619.bbx;

import android.widget.Toast;

import com.ok619.bbx.util.AppUtils;
import com.ok619.bbx.util.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class DictionaryLoadTask implements Runnable {
    DictionaryLoadTask(BbxApplication paramBbxApplication) {
        application = paramBbxApplication;
    }

    final BbxApplication application;
    String response;

    public final void run() {
        try {
            response = HttpUtils
                    .request("http://app-server.example/app.do?method=getBbxZdks&mm=&zdkmd5="
                            + BbxApplication.localInfo.getZdkMd5());
            JSONObject localJSONObject1 = new JSONObject(response);
            if (localJSONObject1.getBoolean("success")) {
                String str1 = AppUtils.getStringOrEmpty(localJSONObject1,
                        "other");
                // Equal checksums mean the local data is current, so nothing is stored or cleared.
                if (!str1.equals(BbxApplication.localInfo.getZdkMd5())) {
                    JSONArray localJSONArray = localJSONObject1
                            .getJSONArray("list");
                    int k = localJSONArray.length();
                    if (k > 0) {
                        // The new checksum is stored and all old records are cleared before any
                        // entry is inserted.
                        BbxApplication.localInfo.setZdkMd5(str1);
                        BbxApplication.saveLocalInfo();
                        BbxContentProvider.clearAll();

                        for (int i = 0; i < k; i++) {
                            JSONObject localJSONObject2 = localJSONArray
                                    .getJSONObject(i);
                            BbxContentProvider.insertRecord(AppUtils
                                    .parseCategory(localJSONObject2));
                        }
                    } else
                        throw new Exception("没有加载到字典库！");
                }
            } else {
                // On a failed reply, the first entry of messages becomes the exception text shown
                // in the toast.
                String str2 = localJSONObject1.getJSONArray("messages")
                        .getString(0);
                throw new Exception(str2);
            }
        } catch (Exception exception) {
            Toast.makeText(BbxApplication.instance,
                    "" + AppUtils.getRootCauseMessage(exception),
                    Toast.LENGTH_LONG).show();
        }
    }
}
