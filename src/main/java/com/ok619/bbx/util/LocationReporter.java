/*
 * Runnable that sends one location report over HTTP. It collects the user ids from
 * BbxApplication.localInfo, the x and y coordinates, fixed client tags and the app version name,
 * and posts them as multipart form fields. AppUtils.postLocation starts it on its own thread, so
 * every failure is swallowed in run instead of reaching a caller. The finally block always shuts
 * the client down. When the reporter was built with a context, it then reloads the key through
 * KeyLoader, whether or not the post succeeded.
 */
package com.ok619.bbx.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.ok619.bbx.BbxApplication;
import com.ok619.bbx.core.KeyLoader;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

final class LocationReporter implements Runnable {

	private final Context context;
	/**
	 * A new client per report; it is shut down at the end of run, so an instance must only be run
	 * once.
	 */
	DefaultHttpClient httpClient;
	private final Double xCoord;
	private final Double yCoord;

	LocationReporter(Context context, Double x,
			Double y) {
		this.context = context;
		this.xCoord = x;
		this.yCoord = y;
		this.httpClient = new DefaultHttpClient();
	}

	@Override
	public final void run() {
		try {
			// Connection timeout of 20 s and socket read timeout of 30 s, both in milliseconds.
			httpClient.getParams().setParameter(
					"http.connection.timeout", 20000);
			httpClient.getParams().setParameter("http.socket.timeout",
					30000);

			Map<String, String> params = new HashMap<String, String>();

			params.put("uid", BbxApplication.localInfo.getUid());
			params.put("yhm", BbxApplication.localInfo.getUserName());
			// Null coordinates become empty strings and are then left out of the request by the
			// filter below.
			params.put("x",
					(xCoord == null) ? "" : xCoord.toString());
			params.put("y",
					(yCoord == null) ? "" : yCoord.toString());
			params.put("tempid", BbxApplication.localInfo.getTempId());
			params.put("downsoft", "bbx");
			params.put("ostype", "android");
			params.put("maptype", "baidu");
			// The installed version name of the app is sent as vname; a failed lookup ends the
			// report through the catch below.
			PackageInfo piInfo = BbxApplication.instance
					.getPackageManager().getPackageInfo(
							BbxApplication.instance.getPackageName(),
							0);
			params.put("vname", piInfo.versionName);

			HttpPost postMethod = new HttpPost(
					"http://www.app-server.example/service.do?method=postInfo&mm=");
			MultipartEntity requestEntity = new MultipartEntity();
			if (!params.isEmpty()) {
				Set<Map.Entry<String, String>> eSet = params
						.entrySet();
				// only non-empty values are sent
				for (Map.Entry<String, String> entry : eSet) {
					// Null or empty values, such as a missing uid or an absent coordinate, are not
					// added as parts.
					if (AppUtils.isNotEmpty(entry.getValue())) {
						StringBody part = new StringBody(
								entry.getValue(),
								Charset.forName("UTF-8"));
						requestEntity.addPart(entry.getKey(), part);
					}
				}
			}
			postMethod.setEntity(requestEntity);
			HttpResponse response = this.httpClient
					.execute(postMethod);
			response.getStatusLine()
					.getStatusCode();
			postMethod.abort();
		} catch (Exception e) {
		} finally {
			try {
				// Runs on both success and failure, releasing this client's connections.
				this.httpClient.getConnectionManager().shutdown();
			} catch (Exception ign) {
			}

			// Runs after the post and its cleanup. AppUtils.reportLocation passes a null context,
			// so that path never reloads the key.
			if (this.context != null) {
				KeyLoader.initKey(this.context);
			}
		}
	}
}
