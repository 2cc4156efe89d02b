/*
 * Wraps the Sigmob Wind rewarded-video SDK as a Gameworks ad plugin. It serves an "inst" placement
 * (loaded with a false flag) and a "video" placement (loaded with a true flag) through the single
 * shared WindRewardedVideoAd. initComponents starts the SDK and sets isComponentsInitialized, and
 * preloadAd then installs one SDK listener and requests a load for each configured scene ID. The
 * show methods check readiness and play on the UI thread. SDK callbacks are forwarded to the
 * preload, show and reward listeners held in fields, and a reload is scheduled after each close
 * and after load errors while a shared retry budget lasts.
 */
package com.brineria.gameworks_adsdk.gwadsdk_sigmob;

import android.app.Activity;
import android.text.TextUtils;

import com.brineria.gameworks_adsdk.data.GWADLocalData;
import com.brineria.gameworks_adsdk.gwadsdkcore.BaseGameworksAdTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADBannerListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADPreloadListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADRewardListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksAdEventTrackListener;
import com.brineria.gameworks_adsdk.utils.GLog;
import com.brineria.gwjniutils.gwcoreutils.GWCoreUtils;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.WindConsentStatus;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.sigmob.windad.rewardedVideo.WindVideoAdRequest;

/**
 * Every lookup of app ID, scene IDs and priorities is keyed by getPluginName(), so all
 * configuration for this plugin lives under the "sigmob" mark.
 */
public class GWADSDK_sigmob extends  BaseGameworksAdTemplate implements IGameworksADTemplate {

    /**
     * Serves both as the plugin name for configuration lookups and as the tag passed to the
     * preload and reward listeners.
     */
    public static final  String ADSRV_MARK = "sigmob";
    public static final  String		    ADSRV_VERSION = "2.12.0";							//替换版本号

    /**
     * Resolves to "sigmob.appkey", the GWADLocalData property holding the Sigmob app key.
     */
    private static final String         APPKEY_TAG =  ADSRV_MARK + ".appkey";

    private Activity                    currentActivity;
    private IGameworksADRewardListener  rewardListener;							    //有奖视频播放的结果回调
    private IGameworksADShowListener    videoListener;								//视频监听
    /**
     * Read only inside initComponents, so enableTestMode must be called before that to have any
     * effect.
     */
    private boolean						isDebugModel = false;				        //测试模式
    private boolean                     videoAdAvaliable = false;
    /**
     * Becomes true only after startWithOptions has run; preloadAd's loads, both readiness checks
     * and both show methods do nothing useful while it is false.
     */
    private boolean						isComponentsInitialized = false;

    private IGameworksADPreloadListener preloadListener;

    /*sigmob用的广告*/

    private WindVideoAdRequest          fullscreedAdRequest;
    /**
     * Kept so the show methods can pass show() the request object that was loaded for that
     * placement; reload replaces both fields with each new request.
     */
    private WindVideoAdRequest          rewardAdRequest;

    /*加载重试的次数*/
    private int                         retryCount = 5;


    @Override
    public synchronized void initComponents(Activity context) {
        // Stored before the priority check, so the activity is kept even when the SDK is not
        // started; later loads use it for the device CRC and the show methods play into it.
        currentActivity = context;

        String appid =  getAppid(getPluginName());
        GLog.Log(String.format("GWADSDK_sigmob::initComponents: Init sigmob using appid:%s", appid));

        /*插屏和视频的优先级都不高于1时不初始化。*/
        if(getPriority("inst") <= 1 &&
                getPriority("video") <= 1){
            // Returning here leaves isComponentsInitialized false, so later preloads issue no
            // loads and show calls report "not ready". For example, inst priority 1 with video
            // priority 5 still starts the SDK, while 1 and 0 do not.
            return;
        }

        //GDPR同意状态设为未知

        WindAds ads = WindAds.sharedAds();
        ads.setDebugEnable(isDebugModel);
        // Consent is set before startWithOptions so the SDK starts with that status already in
        // place.
        ads.setUserGDPRConsentStatus(WindConsentStatus.UNKNOW);
        WindAdOptions options = new WindAdOptions(appid, getAppKey());
        // The SDK is started with the Application context rather than the activity.
        ads.startWithOptions(currentActivity.getApplication(), options);

        // Set last, so any early return above keeps the plugin marked uninitialized.
        isComponentsInitialized = true;
    }

    /*此处的AppKey是SigMob平台上联盟APP的Key值，需要另外申请。*/
    private String getAppKey(){
        // Falls back to a placeholder string when the property is absent, so the SDK still starts
        // but with an unusable key.
        return GWADLocalData.GetInstance().readProperty(APPKEY_TAG,"YOUR_SIGMOB_APP_KEY");
    }

    /**
     * 插屏广告可用性
     */
    @Override
    public boolean isInstAdAvaliable() {
        return isInstReady();
    }

    /**
     * banner广告可用性(sigmob目前没有banner广告)
     */
    @Override
    public boolean isBannerAdAvaliable() {
        return false;
    }

    /**
     * 视频广告可用性
     */
    @Override
    public boolean isVideoAdAvaliable() {
        return isVideoReady();
    }

    /**
     * 游戏内统一调用的广告显示事件，插屏类型不显示，其他类型都显示视频
     */
    @Override
    public void showAd(Activity activity, String adType) {
        // A null adType throws here. "inst" returns without playing or notifying any listener;
        // every other type, "banner" included, plays the rewarded video.
        if(adType.equals("inst")){
            return;
        }
        showVideoAd(activity);
    }


    /*返回各类广告的优先级。*/
    @Override
    public int getPriority(String adType) {
        if(adType.equals("inst")){
            // Passes 10 as the second argument for inst and video but 1 for banner, so banner can
            // never pass the "greater than 1" gate through that argument.
            return getInstAdPriority(getPluginName(), 10);
        }else if(adType.equals("video")){
            return getVideoAdPriority(getPluginName(),10);
        }else if(adType.equals("banner")){
            return getBannerAdPriority(getPluginName(), 1);
        }

        // Unknown ad types get 0, which is below the threshold of 1 used by initComponents and
        // preloadAd.
        return 0;
    }


    /**
     * 测试模式（注意，打包时不要开启测试模式。。。打包后检查是否有忘记关闭测试模式
     */
    @Override
    public void enableTestMode() {
        isDebugModel = true;
    }

    //////////////////////////////////////////////


    @Override
    public void setAdEventTrackListener(IGameworksAdEventTrackListener listener) {
        //没有用的代码。
    }

    @Override
    public void onActivityStart(Activity activity) {
        //没有用的代码
    }

    @Override
    public void onActivityResume(Activity activity) {
        //没有用的代码
    }

    @Override
    public void onActivityPause(Activity activity) {
        //没有用的代码
    }

    @Override
    public void onActivityStop(Activity activity) {
        //没有用的代码
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        //没有用的代码
    }

    //////////////////////////////////////////////////////

    @Override
    public void preloadAd(Activity activity, final IGameworksADPreloadListener listener) {

        // Stored before the checks below, so even a rejected preload replaces the previously
        // registered preload listener.
        preloadListener  = listener;
        String appid = getAppid(getPluginName());
        // The app ID is rejected when empty, the literal "null" or "0"; no SDK listener is
        // installed and nothing is loaded.
        if(TextUtils.isEmpty(appid) ||
                TextUtils.equals(appid, "null") ||
                TextUtils.equals(appid, "0")){
            GLog.LogWarning("GWADSDK_sigmob::preloadAd: appid is null.Exit");
            return;
        }

        // Applies the same priority gate as initComponents, so a plugin that was never started
        // also never installs its listener here.
        if(getPriority("inst") <= 1 &&
                getPriority("video") <= 1){
            return;
        }

        // Both placements share this instance, so this one listener receives callbacks for both
        // and tells them apart by placementId; calling preloadAd again replaces it.
        WindRewardedVideoAd rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        rewardedVideoAd.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                // Any successful load restores the full retry budget that onVideoAdLoadError
                // spends.
                retryCount = 5;
            }

            @Override
            public void onVideoAdPreLoadSuccess(String placementId) {
                GLog.LogWarning("GWADSDK_sigmob::缓存成功,有可播放的广告");
                // Set for whichever placement finished caching, inst or video alike.
                videoAdAvaliable = true;
                if(preloadListener != null) {
                    preloadListener.onPreloadSuccess(ADSRV_MARK);
                    preloadListener.onVideoADLoaded(ADSRV_MARK);
                }
            }

            @Override
            public void onVideoAdPreLoadFail(String placementId) {
                videoAdAvaliable = false;
                if(preloadListener != null){
                    // Reported with code "fail" and the placement ID as the message.
                    preloadListener.onPreloadFailed("fail",placementId);
                }
            }

            @Override
            public void onVideoAdPlayStart(String placementId) {
                if(videoListener != null){
                    // Play start is the only point where the show listener hears of a successful
                    // show.
                    videoListener.onShowSuccess(ADSRV_MARK);
                }
            }

            @Override
            public void onVideoAdPlayEnd(String placementId) {

            }

            @Override
            public void onVideoAdClicked(String placementId) {
                if(videoListener != null){
                    videoListener.onADClick("adClick");
                }
            }
            @Override
            public void onVideoAdClosed(WindRewardInfo info, String placementId) {
                // A close queues a reload of the same placement 5 seconds later; a placement ID
                // matching neither configured scene is not reloaded.
                if(TextUtils.equals(placementId, getInstSceneID(getPluginName()))){
                    reload(false);
                }else if(TextUtils.equals(placementId, getVideoSceneID(getPluginName()))){
                    reload(true);
                }

                // Every close reaches the show listener, but only a completed view grants the
                // reward; an incomplete view reports reward and show failure before its close.
                if (info.isComplete()) {
                    if(videoListener != null){
                        videoListener.onADClose("adClose");
                    }

                    if(rewardListener != null){
                        rewardListener.onADRewardSuccess(ADSRV_MARK);
                    }
                } else {
                    if(rewardListener != null){
                        rewardListener.onADRewardFailed("fail","reward not complete");
                    }
                    if(videoListener != null){
                        videoListener.onShowFailed("fail","reward not complete");
                        videoListener.onADClose("adClose");
                    }
                }

            }

            @Override
            public void onVideoAdLoadError(WindAdError error, String placementId) {
                GLog.Log("GWADSDK_sigmob::onVideoAdLoadError" + error.toString() + " 广告ID: " + placementId);

                // The budget is shared by both placements. Starting from 5, three inst failures
                // and two video failures use it up, and no further retries happen until a load
                // succeeds and resets it.
                if(retryCount > 0){
                   retryCount--;

                   if(TextUtils.equals(placementId, getInstSceneID(getPluginName()))){
                       reload(false);
                   }else if(TextUtils.equals(placementId, getVideoSceneID(getPluginName()))){
                       reload(true);
                   }
                }
            }

            @Override
            public void onVideoAdPlayError(WindAdError error, String placementId) {
                // Play errors are only logged; neither the show nor the reward listener is told.
                GLog.LogError("GWADSDK_sigmob::onVideoAdPlayError" + error.toString() + " 广告ID: " + placementId);
            }
        });

        // Loading requires initialization and a scene ID that is neither empty nor "0". The device
        // CRC comes from currentActivity, which initComponents sets.
        if(isComponentsInitialized && !TextUtils.isEmpty(getInstSceneID(getPluginName())) && !TextUtils.equals(getInstSceneID(getPluginName()), "0")) {
            fullscreedAdRequest = new WindVideoAdRequest(getInstSceneID(getPluginName()), GWCoreUtils.getDeviceCRC(currentActivity), false,null);
            rewardedVideoAd.loadAd(fullscreedAdRequest);
        }

        if(isComponentsInitialized && !TextUtils.isEmpty(getVideoSceneID(getPluginName())) && !TextUtils.equals(getVideoSceneID(getPluginName()), "0")){
            // Same request shape as the inst load, but with true as the third argument.
            rewardAdRequest = new WindVideoAdRequest(getVideoSceneID(getPluginName()), GWCoreUtils.getDeviceCRC(currentActivity), true,null);
            rewardedVideoAd.loadAd(rewardAdRequest);
        }
    }

    @Override
    public void reloadAd(Activity activity) {
        //没有用的代码
    }

    /**
     * Reports not ready before initialization, and treats an IllegalArgumentException from isReady
     * as not ready.
     */
    private boolean isInstReady(){
        if(!isComponentsInitialized) {
            return false;
        }

        WindRewardedVideoAd rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        try{
            //此处需要验证【sceneID】是否正确。
            if(rewardedVideoAd.isReady(getInstSceneID(getPluginName()))){
                return true;
            }
        }catch (IllegalArgumentException ex){
            //抛出了不合法的异常。把可用性判断为假。
        }


        return false;
    }

    /**
     * Same logic as isInstReady, checked against the video scene ID.
     */
    private boolean isVideoReady(){
        if(!isComponentsInitialized) {
            return false;
        }

        WindRewardedVideoAd rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        try{
            //此处需要验证【sceneID】是否正确。
            if(rewardedVideoAd.isReady(getVideoSceneID(getPluginName()))){
                return true;
            }
        }catch (IllegalArgumentException ex){
            //抛出了不合法的异常。把可用性判断为假。
        }


        return false;
    }

    /**
     * 在SigMob广告关闭或加载失败后调用此方法，延迟5秒重新加载一个。
     * @param isRewardVideo 有奖视频还是全屏视频
     */
    private void reload(final boolean isRewardVideo){
        // RunDelayAction postpones the request by 5000 ms; the app ID is re-read when the delay
        // ends, so a configuration change in between is picked up.
        RunDelayAction(5000, new Runnable() {
            @Override
            public void run() {
                String appid = getAppid(getPluginName());
                // Unlike preloadAd, this check does not reject an app ID of "0".
                if(TextUtils.isEmpty(appid) ||
                        TextUtils.equals(appid, "null")){
                    return;
                }

                WindRewardedVideoAd rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
                if(!isRewardVideo && !TextUtils.isEmpty(getInstSceneID(getPluginName())) && !TextUtils.equals(getInstSceneID(getPluginName()), "0")) {
                    WindVideoAdRequest rquest = new WindVideoAdRequest(getInstSceneID(getPluginName()), GWCoreUtils.getDeviceCRC(currentActivity), false,null);
                    rewardedVideoAd.loadAd(rquest);
                    // Stored after loading so the next showInstAd passes this newest request to
                    // show().
                    fullscreedAdRequest = rquest;
                }else if(isRewardVideo && !TextUtils.isEmpty(getVideoSceneID(getPluginName())) && !TextUtils.equals(getVideoSceneID(getPluginName()), "0")){
                    WindVideoAdRequest rquest = new WindVideoAdRequest(getVideoSceneID(getPluginName()), GWCoreUtils.getDeviceCRC(currentActivity), true,null);
                    rewardedVideoAd.loadAd(rquest);
                    rewardAdRequest = rquest;
                }
            }
        });

    }

    @Override
    public void showInstAd(Activity context) {

        // Failure is reported through the show listener, since the reward listener is only used
        // from the close callback.
        if(!isComponentsInitialized) {
            if(videoListener != null){
                videoListener.onShowFailed("fail","not ready");
            }
            return;
        }

        // The readiness check and the show both run on the UI thread. When the ad is not ready
        // nothing plays and no listener is called. The ad plays into currentActivity, not into the
        // context argument.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final WindRewardedVideoAd rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
                try{
                    //此处需要验证【sceneID】是否正确。
                    if(rewardedVideoAd.isReady(getInstSceneID(getPluginName()))){
                        // Uses the request stored by the last inst load, which must belong to the
                        // scene ID just checked.
                        rewardedVideoAd.show(currentActivity,fullscreedAdRequest);
                    }

                }catch (IllegalArgumentException ex){
                    ex.printStackTrace();
                    //抛出了不合法的异常。通知播放失败。
                    if(videoListener != null) {
                        videoListener.onShowFailed("fail", "sigmob play failed.");
                    }
                }
            }
        });

    }

    @Override
    public void showVideoAd(Activity context) {

        // Same "not ready" path as showInstAd.
        if(!isComponentsInitialized) {
            if(videoListener != null){
                videoListener.onShowFailed("fail","not ready");
            }
            return;
        }

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final WindRewardedVideoAd rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
                try{
                    //此处需要验证【sceneID】是否正确。
                    if(rewardedVideoAd.isReady(getVideoSceneID(getPluginName()))){
                        // Uses the request stored by the last video load for the video scene ID.
                        rewardedVideoAd.show(currentActivity,rewardAdRequest);
                    }

                }catch (IllegalArgumentException ex){
                    ex.printStackTrace();
                    //抛出了不合法的异常。通知播放失败。
                    if(videoListener != null) {
                        videoListener.onShowFailed("fail", "sigmob play failed.");
                    }
                }
            }
        });


    }

    @Override
    public void setAdListener(IGameworksADShowListener listener) {
        // Read inside the SDK callbacks at event time, so replacing it redirects all later show,
        // click and close events.
        videoListener = listener;
    }

    @Override
    public void setAdRewardListener(IGameworksADRewardListener listener) {
        // Also read at close time; a null listener means reward results are silently dropped.
        rewardListener = listener;
    }

    @Override
    public String getPluginName() {
        return ADSRV_MARK;
    }

    @Override
    public String getVersionCode() {
        // Reports the hard-coded ADSRV_VERSION string.
        return ADSRV_VERSION;
    }


    @Override
    public void showBanner(Activity activity) {

    }

    @Override
    public void hideBanner(Activity activity) {

    }

    @Override
    public void setBannerLayoutGravity(int gravity) {

    }

    @Override
    public void setBannerListener(IGameworksADBannerListener listener) {

    }

    @Override
    public void reloadBanner(Activity activity) {

    }
}
