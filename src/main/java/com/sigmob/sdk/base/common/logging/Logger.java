/*
 * Logs debug and error lines under one fixed tag; String.valueOf turns a null message into the
 * text "null".
 */
package com.sigmob.sdk.base.common.logging;

import android.util.Log;

public class Logger {
    private static final String TAG = "sigmob";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
