/*
 * Stand-in for the Sigmob WindAd SDK (com.sigmob.windad): the shared SDK object that
 * GWADSDK_sigmob configures and starts.
 */
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static WindAds sharedAds;

    private boolean debugEnable = false;
    private WindConsentStatus consentStatus;
    private WindAdOptions options;
    private Context context;

    public static synchronized WindAds sharedAds() {
        if (sharedAds == null) {
            sharedAds = new WindAds();
        }
        return sharedAds;
    }

    public void setDebugEnable(boolean debugEnable) {
        this.debugEnable = debugEnable;
    }

    public void setUserGDPRConsentStatus(WindConsentStatus consentStatus) {
        this.consentStatus = consentStatus;
    }

    /**
     * In this stub the context and options are only stored, unlike the Sigmob SDK, which starts
     * here.
     */
    public void startWithOptions(Context context, WindAdOptions options) {
        this.context = context;
        this.options = options;
    }
}
