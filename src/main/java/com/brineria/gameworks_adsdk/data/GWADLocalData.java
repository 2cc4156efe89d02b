/*
 * Holds one process-wide Properties set, read as UTF-8 text from the properties asset, and answers
 * key lookups with a fallback the caller supplies.
 */
package com.brineria.gameworks_adsdk.data;

import android.content.Context;

import com.brineria.gameworks_adsdk.utils.GLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The ad settings from the properties asset; GWADBox loads them when it initialises, and until
 * then every read gives its default.
 */
public class GWADLocalData {
    public static final String CONFIG_FILE = "gwadsdk_config.properties";

    private static GWADLocalData instance;
    private Properties properties = new Properties();

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized GWADLocalData GetInstance() {
        if (instance == null) {
            instance = new GWADLocalData();
        }
        return instance;
    }

    /**
     * The new set replaces the old one even after a read error, so a failed load leaves an empty
     * or partial set and lookups of missing keys fall back to their defaults.
     */
    public void loadProperties(Context context) {
        Properties loaded = new Properties();
        try {
            InputStream is = context.getAssets().open(CONFIG_FILE);
            loaded.load(new InputStreamReader(is, StandardCharsets.UTF_8));
            is.close();
        } catch (IOException e) {
            GLog.LogError("GWADLocalData: cannot read " + CONFIG_FILE + ": " + e);
        }
        properties = loaded;
    }

    /**
     * Gives defaultValue when the key is absent; for example, readProperty("x.appid", null) is
     * null before loadProperties has run.
     */
    public String readProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
