package com.brineria.gameworks_adsdk.gwadsdkcore;

/**
 * The reward result of a rewarded video.
 */
public interface IGameworksADRewardListener {
    public void onADRewardSuccess(String adflag);
    public void onADRewardFailed(String adflag, String message);
}
