/*
 * Stand-in for the Toutiao (Pangle) ad SDK (com.bytedance.sdk.openadsdk): initialises the SDK
 * with its configuration and hands back the ad manager.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public static TTAdManager init(Context context, TTAdConfig config) {
        return new TTAdManager(context.getApplicationContext(), config);
    }
}
