/*
 * Network helpers: a connectivity check; request, which posts a URL's query part as the body and
 * accepts only a reply shaped like a JSON object; fetchText for plain GETs; and API wrappers that
 * build their query strings with URL-encoded values. Failures leave as unchecked throws through
 * sneakyThrow, so callers see no throws clauses.
 */
package com.ok619.bbx.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.ok619.bbx.BbxApplication;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class HttpUtils {
	/**
	 * 验证网络是否连接成功
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean netstatus = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active, which counts as unavailable.
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			netstatus = true;
			Log.i("NetStatus", "The net was connected");
		} else {
			netstatus = false;
			Log.i("NetStatus", "The net was bad!");
		}
		return netstatus;
	}
	
    public static String request(String paramString) {
        try {
            InputStream inputStream;
            String params = "";
            URLConnection connection;
            int j;
            int i1 = paramString.indexOf("?");
            // The query after '?' becomes the POST body with tempid appended; a URL without '?'
            // gets no body and is read as a plain GET.
            if (i1 > 0) {
                params = paramString.substring(i1 + 1);
                params = params + "&tempid=" + BbxApplication.localInfo.getTempId();
                paramString = paramString.substring(0, i1);
            }
            connection = new URL(paramString).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            if (AppUtils.isNotEmpty(params)) {
                OutputStreamWriter outputStreamWriter = null;
                // Enabling output switches an HTTP connection to POST; the body is written with
                // the default charset.
                connection.setDoOutput(true);
                outputStreamWriter = new OutputStreamWriter(
                        connection.getOutputStream());
                outputStreamWriter.write(params);
                outputStreamWriter.flush();
                outputStreamWriter.close();
            }
            inputStream = connection.getInputStream();
            byte[] arrayOfByte = new byte[1024];
            ByteArrayOutputStream baostream = 
                    new ByteArrayOutputStream();
            // Reads the reply in 1 KB chunks and then decodes all of it as UTF-8, so multi-byte
            // characters are never split.
            while ((j = inputStream.read(arrayOfByte)) != -1) {
                baostream.write(arrayOfByte, 0, j);
            }
            inputStream.close();
            baostream.flush();
            byte[] responseBytes = baostream.toByteArray();
            String result = new String(responseBytes, "UTF-8")
                    .trim();

            // Anything not wrapped in braces, such as an error page, is rejected.
            if (result.startsWith("{") && result.endsWith("}")) {
                return result;
            }
            throw new Exception("");

        } catch (Exception e) {
            // Every failure, whether IO or format, becomes one generic exception asking the user
            // to check the network or retry; the cause is not kept.
            throw sneakyThrow(new Exception("访问异常\n"
                    + "请检查网络或者稍后再试！"));
        }
    }

    public static String fetchText(String urlString, String charSet) {
        BufferedReader in = null;
        try {
            // 实例化一个默认的Http client
            HttpClient httpClient = new DefaultHttpClient();
            // Connect times out after 3 s and reads after 5 s, shorter than request's 15 s and 20
            // s.
            httpClient.getParams().setParameter("http.useragent", "android");
            HttpParams params = httpClient.getParams();
            HttpConnectionParams.setConnectionTimeout(params, 3000);
            HttpConnectionParams.setSoTimeout(params, 5000);
            HttpGet httpGet = new HttpGet();
            // 设置编码
            httpGet.setHeader("Content-Type", "text/plain; charset=utf-8");
            // 实例化URI
            httpGet.setURI(new URI(urlString));
            HttpResponse res = httpClient.execute(httpGet);
            in = new BufferedReader(new InputStreamReader(res
                    .getEntity().getContent(), charSet));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            String NL = System.getProperty("line.separator");
            while ((line = in.readLine()) != null) {
                // Every line, the last included, gets the platform separator.
                sb.append(line).append(NL);
            }
            in.close();
            String page = sb.toString();
            return page;
        } catch (Exception e) {
            throw sneakyThrow(e);
        } finally {
            // Closes the reader on failure paths too; an error while closing is only logged.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.d("BBB", e.toString());
                }
            }
        }
    }
    
    public static String saveDown(String bbxId) {
        // Goes through request, so the whole query, with tempid added, is posted as the body.
        return request("http://server.example/api.do?method=saveBbxDown&mm=" + KeyHolder.loadIdentifier()
                + "&bbxid=" + encodeParam(bbxId) + "&uid=" + BbxApplication.localInfo.getUserId()
                + "&yhm=" + encodeParam(BbxApplication.localInfo.getUserName()));
    }
    
    public static String saveUp(String bbxId) {
        return request("http://server.example/api.do?method=saveBbxUp&mm=" + KeyHolder.loadIdentifier() + "&bbxid=" + encodeParam(bbxId)
                + "&uid=" + BbxApplication.localInfo.getUserId() + "&yhm="
                + encodeParam(BbxApplication.localInfo.getUserName()));
    }
    
    /**
     * Name and password are URL-encoded before request posts them.
     */
    public static String login(String name, String password) {
        return request("http://server.example/api.do"
                + "?method=bbxLogin&mm=" + KeyHolder.loadIdentifier() + "&yhm=" + encodeParam(name) + "&kl="
                + encodeParam(password));
    }

    private static String encodeParam(Object value) {
        try {
            // String.valueOf turns null into the text "null" before encoding.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast a no-op, so the checked exception propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
