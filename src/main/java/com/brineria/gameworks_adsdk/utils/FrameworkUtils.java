/*
 * Reads an asset into a UTF-8 string and flattens a JSON object into a map of strings; the asset
 * and JSON helpers log failures and return null or an empty map rather than throw.
 */
package com.brineria.gameworks_adsdk.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FrameworkUtils {

    /**
     * Collects every chunk and decodes only once at the end, so a UTF-8 character split across two
     * 4096-byte reads still decodes correctly; the stream is closed after a full read.
     */
    public static String StreamToString(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = is.read(buffer)) > 0) {
            bos.write(buffer, 0, n);
        }
        is.close();
        return new String(bos.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Returns null when the asset cannot be read.
     */
    public static String ReadTextFileFromAssets(Context context, String fileName) {
        try {
            return StreamToString(context.getAssets().open(fileName));
        } catch (IOException e) {
            GLog.LogError("cannot read asset " + fileName + ": " + e);
            return null;
        }
    }

    /**
     * The top-level members of a JSON object as strings; empty when the text is null or not an
     * object.
     */
    public static Map<String, String> JsonMapConverter(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString renders numbers and nested values as their JSON text; for example,
                // {"a":1,"b":{"c":2}} gives a -> "1" and b -> "{"c":2}".
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            GLog.LogError("cannot parse json: " + e);
        }
        return map;
    }
}
