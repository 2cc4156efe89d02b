/*
 * Checks for a connected network and sends GET requests, each on its own new thread that calls
 * back into this package's INetworkEventCallback. The callbacks run on that background thread, not
 * the main thread, so code that touches views from them must switch threads first.
 */
package com.valbevan.service.kbdrmsrv.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Network helpers of the KBDRM checks.
 */
public class HttpHelper {

    public static boolean IsNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as not connected.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * Runs a GET with the params as query string on a new thread and answers on that thread:
     * status 200 gives OnSuccess with the body under "result", anything else OnFail with the
     * status (or "unknown") under "result".
     */
    public static void getUrlRequest(final String url, final Map<String, String> params, final INetworkEventCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> answer = new HashMap<>();
                try {
                    StringBuilder query = new StringBuilder();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // The first pair gets "?" and the rest "&"; for example {a=1, b="x y"}
                        // gives "?a=1&b=x+y", in the map's iteration order. An empty map adds
                        // nothing, and a null key or value throws into the catch below.
                        query.append(query.length() == 0 ? "?" : "&")
                                .append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url + query).openConnection();
                    connection.setRequestMethod("GET");
                    // Each limit is 5 seconds; a timeout throws and ends in OnFail with "unknown".
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    int responseCode = connection.getResponseCode();
                    // Only 200 counts as success; for example a 404 gives OnFail with result
                    // "404", and a 204 also goes to OnFail.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        answer.put("result", readAll(connection.getInputStream()));
                        connection.disconnect();
                        // The callbacks run inside the try, so an exception thrown by OnSuccess or
                        // OnFail lands in the catch, which calls OnFail again with "unknown".
                        callback.OnSuccess(answer);
                    } else {
                        answer.put("result", String.valueOf(responseCode));
                        connection.disconnect();
                        callback.OnFail(answer);
                    }
                } catch (Exception e) {
                    Log.w("KBDRM", "request failed: " + e);
                    answer.put("result", "unknown");
                    callback.OnFail(answer);
                }
            }
        }).start();
    }

    private static String readAll(InputStream is) throws java.io.IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = is.read(buffer)) > 0) {
            bos.write(buffer, 0, n);
        }
        is.close();
        return bos.toString("UTF-8");
    }
}
