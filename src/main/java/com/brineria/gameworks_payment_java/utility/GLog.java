/*
 * Writes debug and error lines to the Android log under the caller's tag, or under one fixed tag
 * when none is passed.
 */
package com.brineria.gameworks_payment_java.utility;

import android.util.Log;

public class GLog {
    private static final String TAG = "GameworksPayment";

    public static void Log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void LogError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void LogError(String msg) {
        Log.e(TAG, msg);
    }
}
