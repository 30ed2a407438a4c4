/*
 * Uploads a DcSubmitActivity's form as a multipart POST. Every non-empty field becomes a UTF-8
 * text part, and the photo at photoPath, if set, becomes the dcphoto file part. A 200 reply is
 * read line by line and must be a JSON object with success true. Its message is then toasted,
 * message 13 finishes the form and the list screen is started. Any other status, a non-JSON body
 * or success false ends in a failure toast, and the progress dialog is closed in every case.
 */
package com.ok619.bbx;

import android.widget.Toast;

import com.ok619.bbx.core.MessageHelper;
import com.ok619.bbx.util.AppUtils;
import com.ok619.bbx.util.KeyHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

final class SubmitTask implements Runnable {
    SubmitTask(DcSubmitActivity paramDcSubmitActivity) {
        activity = paramDcSubmitActivity;
        httpClient = new DefaultHttpClient();
    }

    final DcSubmitActivity activity;
    DefaultHttpClient httpClient;

    public final void run() {
        // The connect timeout is 20 s and the socket read timeout 30 s, both applying to the
        // execute call below.
        httpClient.getParams().setParameter("http.connection.timeout", 20000);
        httpClient.getParams().setParameter("http.socket.timeout", 30000);
        try {
            HttpPost httppost = new HttpPost("http://app-server.example/util/upfile?className=mobileService2&method=submitBbxDC&mm="
                            + KeyHolder.loadIdentifier());
            MultipartEntity localMultipartEntity = new MultipartEntity();
            if ((activity.fields != null)
                    && (!activity.fields.isEmpty())) {
                Iterator localIterator = activity.fields.entrySet()
                        .iterator();

                while (true) {
                    if (!localIterator.hasNext())
                        break;
                    Map.Entry localEntry = (Map.Entry) localIterator.next();
                    // Fields with empty values are left out of the request entirely.
                    if (AppUtils.isNotEmpty((String) localEntry.getValue())) {
                        StringBody localStringBody = new StringBody((String) localEntry.getValue(),
                                Charset.forName("UTF-8"));
                        localMultipartEntity.addPart((String) localEntry.getKey(), localStringBody);
                    }
                }
            }

            if ((activity.photoPath != null)
                    && (!activity.photoPath.equals(""))) {
                File localFile = new File(activity.photoPath);
                FileBody localFileBody = new FileBody(localFile);
                localMultipartEntity.addPart("dcphoto", localFileBody);
            }

            httppost.setEntity(localMultipartEntity);
            HttpResponse localHttpResponse = httpClient.execute(httppost);
            int i = localHttpResponse.getStatusLine().getStatusCode();
            StringBuffer localStringBuffer = new StringBuffer();
            // A 200 reply with no entity skips parsing and shows neither a success nor a failure
            // toast.
            if (i == HttpStatus.SC_OK) {
                HttpEntity localHttpEntity = localHttpResponse.getEntity();
                if (localHttpEntity != null) {
                    InputStream localInputStream = localHttpEntity
                            .getContent();
                    BufferedReader localBufferedReader = new BufferedReader(
                            new InputStreamReader(localInputStream));
                    // Lines are joined without separators, and the joined body must start with {
                    // and end with }; e.g. an HTML page fails this check and raises the
                    // service-error exception.
                    while (true) {
                        String str1 = localBufferedReader.readLine();
                        if (str1 == null) {
                            String str2 = localStringBuffer.toString();
                            if (!str2.startsWith("{") || !str2.endsWith("}"))
                                throw new Exception("服务异常！");
                            JSONObject localJSONObject = new JSONObject(
                                    str2);
                            String str3 = localJSONObject
                                    .getString("message");
                            if (!localJSONObject.getBoolean("success"))
                                throw new Exception(str3);
                            Toast.makeText(activity, str3 + "",
                                    Toast.LENGTH_SHORT).show();
                            // Message 13 queues finishing this activity on the handler, and the
                            // list activity is then started.
                            MessageHelper.sendMessageWithObject(13, activity);
                            MessageHelper.startActivity(activity, ListActivity.class);
                            break;
                        } else {
                            localStringBuffer.append(str1);
                        }
                    }
                }
            } else {
                throw new Exception("网络异常！");
            }

            // Reached only when nothing threw; it ends the request after the body was read or
            // skipped.
            httppost.abort();
        } catch (Exception err) {
            Toast.makeText(activity, "提交失败，原因：" + err.getMessage() + "", Toast.LENGTH_LONG).show();
        }

        // Lies outside the try, so the dialog is closed after both success and failure.
        if ((activity.progressDialog != null)
                && (activity.progressDialog.isShowing())) {
            activity.progressDialog.dismiss();
        }
    }
}
