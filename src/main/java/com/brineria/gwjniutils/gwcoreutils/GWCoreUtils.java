package com.brineria.gwjniutils.gwcoreutils;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.CRC32;

/**
 * Device helpers shared by the channel, ad and analytics code.
 */
public class GWCoreUtils {

    /**
     * A stable CRC32 of the device id (Settings.Secure.ANDROID_ID), as a decimal string.
     */
    public static String getDeviceCRC(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        CRC32 crc = new CRC32();
        crc.update((deviceId == null ? "" : deviceId).getBytes(StandardCharsets.UTF_8));
        return String.valueOf(crc.getValue());
    }

    public static Locale getSystemLanguage() {
        return Locale.getDefault();
    }
}
