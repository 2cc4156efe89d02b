package com.brineria.gameworks_payment_java.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Assets, JSON, meta-data, device id and base64 helpers of the payment framework.
 */
public class Utility {

	private static final String DEBUG_TAG = "Utility";

	/**
	 * Throws IllegalStateException when the asset cannot be read.
	 */
	public static String ReadTextFileFromAssets(Context context, String fileName) {
		try {
			return ReadStream(context.getAssets().open(fileName));
		} catch (IOException e) {
			throw new IllegalStateException("cannot read asset " + fileName, e);
		}
	}

	/**
	 * The stream's bytes as UTF-8 text; the stream is closed.
	 */
	public static String ReadStream(InputStream is) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = is.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		is.close();
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	public static <T> T JsonDeserialize(String json, Class<T> classOfT) {
		return new Gson().fromJson(json, classOfT);
	}

	public static String JsonSerialize(Object object, boolean prettyPrint) {
		GsonBuilder builder = new GsonBuilder();
		if (prettyPrint) {
			builder.setPrettyPrinting();
		}
		return builder.create().toJson(object);
	}

	/**
	 * A JSON object as a map of strings: nested objects and arrays as their JSON text. Null when
	 * the text is not a JSON object.
	 */
	public static Map<String, String> JsonMapConverter(String json) {
		try {
			JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
			Map<String, String> map = new HashMap<String, String>();
			for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
				JsonElement value = entry.getValue();
				if (value.isJsonNull()) {
					map.put(entry.getKey(), null);
				} else if (value.isJsonPrimitive()) {
					map.put(entry.getKey(), value.getAsString());
				} else {
					map.put(entry.getKey(), value.toString());
				}
			}
			return map;
		} catch (Exception e) {
			GLog.LogError(DEBUG_TAG, "not a JSON object: " + json);
			return null;
		}
	}

	/**
	 * A CRC32 of the device's build fields, as a decimal string; the same on every call.
	 */
	public static String GetFakeDeviceCRC() {
		String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL
				+ Build.PRODUCT + Build.HARDWARE;
		CRC32 crc = new CRC32();
		crc.update(device.getBytes(StandardCharsets.UTF_8));
		return String.valueOf(crc.getValue());
	}

	public static String DecodeBase64(String value) {
		return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
	}

	/**
	 * An application meta-data value, or null when it is missing.
	 */
	public static String GetMetaData(Context context, String key) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return ai.metaData == null ? null : ai.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			GLog.LogError(DEBUG_TAG, "cannot read meta-data " + key);
			return null;
		}
	}
}
