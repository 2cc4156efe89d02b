package com.brineria.gameworks_adsdk.gwadsdkcore;

/**
 * Banner events; adflag names the plugin that sent them.
 */
public interface IGameworksADBannerListener {
    public void onBannerShow(String adflag);
    public void onBannerLoaded(String adflag);
    public void onBannerError(String adflag);
    public void onBannerClose(String adflag);
}
