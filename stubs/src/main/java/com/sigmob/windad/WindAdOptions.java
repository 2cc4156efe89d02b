/*
 * Stand-in for the Sigmob WindAd SDK (com.sigmob.windad): the app id and app key the SDK starts
 * with.
 */
package com.sigmob.windad;

public class WindAdOptions {
    private final String appId;
    private final String appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
