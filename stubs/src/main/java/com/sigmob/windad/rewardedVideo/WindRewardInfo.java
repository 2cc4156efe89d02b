/*
 * Stand-in for the Sigmob WindAd SDK (com.sigmob.windad): what a closed video reports, whether it
 * was watched to the end.
 */
package com.sigmob.windad.rewardedVideo;

public class WindRewardInfo {
    private final boolean complete;

    public WindRewardInfo(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
