/*
 * Declares what each ad plugin provides to the box: identity, setup, per-type priority and
 * readiness, loading, showing and hiding, listener wiring and activity lifecycle hooks.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

import android.app.Activity;

/**
 * What GWADBox asks of every ad plugin. Ad types are "inst", "video" and "banner".
 */
public interface IGameworksADTemplate {
    public String getPluginName();
    public String getVersionCode();
    public void enableTestMode();
    public void initComponents(Activity activity);
    /**
     * GWADBox treats a result below 1 as the type being off and picks the highest value among
     * ready plugins, with the first listed winning a tie.
     */
    public int getPriority(String adType);

    /**
     * GWADBox asks these only of plugins whose priority could still win, just before it chooses
     * one to show.
     */
    public boolean isInstAdAvaliable();
    public boolean isVideoAdAvaliable();
    public boolean isBannerAdAvaliable();

    /**
     * GWADBox calls this once per created plugin during initialize, after listeners are set,
     * passing its own logging listener.
     */
    public void preloadAd(Activity activity, IGameworksADPreloadListener listener);
    public void reloadAd(Activity activity);

    public void showAd(Activity activity, String adType);
    public void showInstAd(Activity activity);
    public void showVideoAd(Activity activity);

    public void showBanner(Activity activity);
    public void hideBanner(Activity activity);
    public void reloadBanner(Activity activity);
    public void setBannerLayoutGravity(int gravity);

    public void setAdListener(IGameworksADShowListener listener);
    public void setAdRewardListener(IGameworksADRewardListener listener);
    public void setBannerListener(IGameworksADBannerListener listener);
    public void setAdEventTrackListener(IGameworksAdEventTrackListener listener);

    public void onActivityStart(Activity activity);
    public void onActivityStop(Activity activity);
    public void onActivityPause(Activity activity);
    public void onActivityResume(Activity activity);
    public void onActivityDestroy(Activity activity);
}
