/*
 * Runs the app update in three steps. checkUpdate fetches version info on a background thread and
 * reports whether the server's vcode is above the installed versionCode. download streams the file
 * into storageDir, reporting percent progress, and install opens that file with the package
 * installer. The url field is set by checkUpdate and read by download, so download needs a
 * successful check first; every listener call goes through activity.runOnUiThread.
 */
package com.ok619.bbx.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.ok619.bbx.MainActivity;
import com.ok619.bbx.util.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Asks the server for the current version, downloads it into storageDir and hands it to the
 * package installer. Network work runs on its own thread; the listener is called on the UI thread.
 */
public class UpdateChecker {
    /**
     * Static and shared by all instances; it is resolved once, when the class loads, from the
     * external storage root.
     */
    public static File storageDir = new File(Environment.getExternalStorageDirectory(), "bbx");

    private final MainActivity activity;
    private final UpdateListener listener;
    private final File file = new File(storageDir, "bbx.apk");
    /**
     * Written on the check thread and read on the download thread; it stays null until a check
     * gets as far as reading url.
     */
    private String url;

    public UpdateChecker(MainActivity activity, UpdateListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    // A failed check calls nothing back.
    public void checkUpdate() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Only the first entry of the server's list array is read.
                    JSONObject version = new JSONObject(HttpUtils.request(
                            "http://app-server.example/app.do?method=getVersion"))
                            .getJSONArray("list").getJSONObject(0);
                    // Strictly greater, so equal codes report false, e.g. server 12 against
                    // installed 12.
                    final boolean newer = version.getInt("vcode") > activity.getPackageManager()
                            .getPackageInfo(activity.getPackageName(), 0).versionCode;
                    // optString gives an empty string when nr is missing, but a missing vcode or
                    // url throws and ends the check with no callback.
                    final String message = version.optString("nr");
                    url = version.getString("url");
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            listener.onUpdateMessage(newer, message);
                        }
                    });
                } catch (Exception e) {
                }
            }
        }).start();
    }

    public void download() {
        new Thread(new Runnable() {
            public void run() {
                boolean done = false;
                try {
                    HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                    // -1 when the server sends no length, which keeps the progress at 0.
                    int length = con.getContentLength();
                    InputStream in = con.getInputStream();
                    storageDir.mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[4096];
                    // shown starts at -1 so that the first chunk always posts a progress value.
                    int count, total = 0, shown = -1;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        total += count;
                        // Long arithmetic keeps total*100 from overflowing int on large files,
                        // e.g. 2048 of 8192 bytes gives 25.
                        final int progress = length > 0 ? (int) (total * 100L / length) : 0;
                        // Only changed values are posted, so with a known length there are at most
                        // 101 progress callbacks.
                        if (progress != shown) {
                            shown = progress;
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    listener.onProgressChanged(progress);
                                }
                            });
                        }
                    }
                    out.close();
                    in.close();
                    // Set only after both streams have closed, so any exception above reports
                    // false.
                    done = true;
                } catch (Exception e) {
                }
                final boolean result = done;
                // Always posted, on success or failure, after the last progress post.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        listener.onUpdateChecked(result);
                    }
                });
            }
        }).start();
    }

    public void install() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Points the installer at the same file that download wrote.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
