package com.brineria.gameworks_adsdk.gwadsdkcore;

/**
 * Load results of a plugin's preload and reloads.
 */
public interface IGameworksADPreloadListener {
    public void onPreloadSuccess(String adflag);
    public void onVideoADLoaded(String adflag);
    public void onPreloadFailed(String adflag, String message);
}
