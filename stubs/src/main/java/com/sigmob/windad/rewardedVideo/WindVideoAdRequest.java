/*
 * Stand-in for the Sigmob WindAd SDK (com.sigmob.windad): a load request for one placement.
 */
package com.sigmob.windad.rewardedVideo;

import java.util.Map;

public class WindVideoAdRequest {
    private final String placementId;
    private final String userId;
    private final boolean isReward;
    private final Map<String, Object> options;

    public WindVideoAdRequest(String placementId, String userId, boolean isReward, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.isReward = isReward;
        this.options = options;
    }

    String getPlacementId() {
        return placementId;
    }
}
