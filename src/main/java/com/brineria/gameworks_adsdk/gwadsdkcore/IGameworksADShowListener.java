package com.brineria.gameworks_adsdk.gwadsdkcore;

/**
 * Show events of interstitial and video ads; adflag names the plugin that sent them.
 */
public interface IGameworksADShowListener {
    public void onShowSuccess(String adflag);
    public void onADComplete(String adflag);
    public void onADClick(String adflag);
    public void onShowFailed(String adflag, String message);
    public void onADClose(String adflag);
}
