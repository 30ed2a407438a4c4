/*
 * Downloads ranking entries and replaces the stored ones when the server's checksum differs from
 * the saved rank md5. The request carries the device identifier and the saved md5. A new,
 * non-empty list saves the md5, deletes the ranknum and ranktime records, inserts every parsed
 * entry and sends message 36 so an open ranking screen reloads. Errors and replies with success
 * false end in a short toast.
 */
package com.ok619.bbx;

import android.widget.Toast;

import com.ok619.bbx.core.MessageHelper;
import com.ok619.bbx.util.AppUtils;
import com.ok619.bbx.util.HttpUtils;
import com.ok619.bbx.util.KeyHolder;

import org.json.JSONArray;
import org.json.JSONObject;

final class RankingLoadTask implements Runnable {
   
    RankingLoadTask(BbxApplication paramBbxApplication) {
        application = paramBbxApplication;
    }

    final BbxApplication application;
    String response;

    public final void run() {
        try {
            String str1 = BbxApplication.localInfo.getRankMd5();
            response = HttpUtils.request("http://app-server.example/app.do?method=getBbxRank&mm="
                            + KeyHolder.loadIdentifier()
                            + "&zdkmd5=" + str1);
            JSONObject localJSONObject1 = new JSONObject(response);
            if (localJSONObject1.getBoolean("success")) {
                String str2 = AppUtils.getStringOrEmpty(localJSONObject1, "other");
                String str3 = BbxApplication.localInfo.getRankMd5();
                // Equal checksums leave the stored rows as they are and send no refresh message.
                if (!str2.equals(str3)) {
                    JSONArray localJSONArray = localJSONObject1.getJSONArray("list");
                    int k = localJSONArray.length();
                    if (k > 0) {
                        BbxApplication.localInfo.setRankMd5(str2);
                        BbxApplication.saveLocalInfo();

                        // Only these two record types are deleted, so other types in the same
                        // provider stay.
                        BbxContentProvider.deleteByType("ranknum");
                        BbxContentProvider.deleteByType("ranktime");
                        for (int i = 0; i < k; i++) {
                            JSONObject localJSONObject2 = localJSONArray.getJSONObject(i);
                            BbxContentProvider.insertRecord(AppUtils.parseCategory(localJSONObject2));
                        }
                        MessageHelper.sendMessage(36);
                    } else {
                        throw new Exception("没有加载到排名信息！");
                    }
                }
            } else {
                // The first entry of messages becomes the toast text.
                String str4 = localJSONObject1.getJSONArray("messages").getString(0);
                throw new Exception(str4);
            }
        } catch (Exception exception) {
            Toast.makeText(BbxApplication.instance, "" + AppUtils.getRootCauseMessage(exception), Toast.LENGTH_SHORT).show();
        }
    }
}
