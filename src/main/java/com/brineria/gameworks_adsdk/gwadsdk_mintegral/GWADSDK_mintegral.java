/*
 * Adapts the Mintegral SDK to the Gameworks ad template for interstitial video and rewarded video
 * ads. initComponents must run first: it reads the app id and key, checks priorities and
 * initializes the SDK. preloadAd then builds one SDK handler per ad type on the UI thread and
 * schedules their loads through handlers on the main looper. SDK callbacks come back through two
 * listener objects that update availability flags, forward events to the preload, show and reward
 * listeners injected from outside, and reload the ad after each close or failed load. Both ad
 * types share one retry counter, and banner calls are accepted but do nothing.
 */
package com.brineria.gameworks_adsdk.gwadsdk_mintegral;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.brineria.gameworks_adsdk.data.GWADLocalData;
import com.brineria.gameworks_adsdk.gwadsdkcore.BaseGameworksAdTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADBannerListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADPreloadListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADRewardListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksAdEventTrackListener;
import com.brineria.gameworks_adsdk.utils.GLog;

import java.util.Map;

/**
 * One instance holds the SDK handlers, availability flags and outer listeners for both ad types;
 * this state is touched from UI-thread runnables and from SDK callbacks alike.
 */
public class GWADSDK_mintegral extends BaseGameworksAdTemplate implements IGameworksADTemplate
{
    /**
     * Returned as the plugin name, passed as the source tag in every outgoing listener call, and
     * used as the key when the base class looks up app id, scene ids and priorities.
     */
    public static final String ADSRV_MARK = "mintegral";
    public static final String ADSRV_VERSION = "10.1.61";
    /**
     * Key of the app key in the local property store; a missing or empty value stops
     * initComponents before the SDK is touched.
     */
    private static final String APPKEY_TAG = "mintegral.appkey";
    private static final String INST_ISVIDEO_TAG = "mintegral.is_inst_ad_video";

    /**
     * Both handlers post to the main looper, so the delayed loads from reloadAd run on the UI
     * thread even though they are posted from background threads; being static, they are shared by
     * every instance.
     */
    private static Handler instLoophandler = new Handler(Looper.getMainLooper());
    private static Handler videoLoophandler = new Handler(Looper.getMainLooper());

    /**
     * Set at the top of initComponents, even when setup is later skipped; reloadAd returns early
     * while it is null, and every handler is built against it rather than against the activity
     * passed to preloadAd.
     */
    Activity currentActivity;

    private boolean isTestMode = false;
    /**
     * True after an interstitial video load succeeds; false after a load failure, after a close,
     * and whenever preload builds a fresh handler.
     */
    private boolean instAdAvaliable = false;
    /**
     * Only consulted while no reward handler exists; once one does, isVideoAdAvaliable asks the
     * handler instead.
     */
    private boolean videoAdAvaliable = false;
    private boolean bannerAdAvaliable = false;
    /**
     * Becomes true only at the end of a complete initComponents; preload and reload do nothing
     * until then.
     */
    private boolean isSDKInitialized = false;

    private IGameworksADPreloadListener preloadListener;
    private IGameworksADShowListener videoListener;
    private IGameworksADRewardListener rewardListener;
    private IGameworksADBannerListener bannerListener;

    private InterstitialVideoListener mAdInstListener;
    private RewardVideoListener mAdVideoListener;
    private MTGInterstitialVideoHandler mMtgInterstitalVideoHandler;
    private MTGRewardVideoHandler mMTGRewardVideoHandler;

    /**
     * Defaults to true when the property is absent, and only the text false in any letter case
     * turns it off, so FALSE gives false while no or 0 still gives true.
     */
    private boolean isInstAdVideo()
    {
        String isVideo = GWADLocalData.GetInstance().readProperty(INST_ISVIDEO_TAG, "true");
        return !isVideo.equalsIgnoreCase("false");
    }

    /**
     * Returns null when the key is missing, which initComponents treats the same as an empty
     * value.
     */
    private String getAppKey() { return GWADLocalData.GetInstance().readProperty(APPKEY_TAG, null); }

    /**
     * Only load success, load failure and close act on the interstitial; the other callbacks are
     * left empty.
     */
    private InterstitialVideoListener createInstListener()
    {
        return new InterstitialVideoListener()
        {
            @Override
            public void onLoadSuccess(String placementId)
            {
            }

            @Override
            public void onVideoLoadSuccess(String placementId)
            {
                instAdAvaliable = true;
                // Interstitial and rewarded loads both report through the same onVideoADLoaded
                // call with the same tag, so that call alone does not say which type finished.
                GLog.LogWarning(String.format("GWADSDK_mintegral::preloadAd: onInterstitialVideoLoadSuccess %s", "inst"));
                if (null != preloadListener)
                {
                    preloadListener.onVideoADLoaded(ADSRV_MARK);
                }
            }

            @Override
            public void onVideoLoadFail(String errorMsg)
            {
                instAdAvaliable = false;
                GLog.LogWarning(String.format("GWADSDK_mintegral::preloadAd: onInterstitialVideoLoadFail %s", "inst"));
                if (null != preloadListener)
                {
                    preloadListener.onPreloadFailed(ADSRV_MARK, errorMsg);
                }
                // Draws on the counter shared with the reward listener: starting from 6, six
                // failures in a row each trigger a reload, and the seventh finds 0 and stops.
                if (retryTimes > 0)
                {
                    retryTimes--;
                    reloadInstAd();
                }
            }

            @Override
            public void onAdShow()
            {

            }

            @Override
            public void onShowFail(String errorMsg)
            {
            }

            @Override
            public void onAdClose(boolean isCompleteView)
            {
                instAdAvaliable = false;
                if (null != videoListener)
                {
                    videoListener.onADClose(ADSRV_MARK);
                }
                // Resetting before decrementing means a close always reloads once and leaves 5
                // retries for any failures that follow.
                retryTimes = 6;
                if (retryTimes > 0)
                {
                    retryTimes--;
                    reloadInstAd();
                }
            }

            @Override
            public void onVideoComplete(String placementId)
            {
            }

            @Override
            public void onVideoAdClicked(String placementId)
            {
            }

            @Override
            public void onEndcardShow(String placementId)
            {
            }
        };
    }

    /**
     * Retry budget shared by both ad types; load failures of either type consume it, and a close
     * of either type resets it to 6.
     */
    int retryTimes = 6;

    /**
     * Rewarded video is the only type here that reports clicks, show failures and rewards to the
     * outer listeners.
     */
    private RewardVideoListener createVideoListener()
    {
        return new RewardVideoListener()
        {
            @Override
            public void onLoadSuccess(String placementId)
            {
            }

            @Override
            public void onVideoLoadSuccess(String placementId)
            {
                videoAdAvaliable = true;
                GLog.LogWarning(String.format("GWADSDK_mintegral::preloadAd: onRewardedVideoAdLoaded %s", "video"));
                if (null != preloadListener)
                {
                    preloadListener.onVideoADLoaded(ADSRV_MARK);
                }
            }

            @Override
            public void onVideoLoadFail(String errorMsg)
            {
                videoAdAvaliable = false;
                if (null != preloadListener)
                {
                    preloadListener.onPreloadFailed(ADSRV_MARK, errorMsg);
                }
                GLog.LogWarning(String.format("GWADSDK_mintegral::preloadAd: onVideoLoadFail %s", errorMsg));

                if (retryTimes > 0)
                {
                    retryTimes--;
                    reloadRewardAd();
                }
            }

            @Override
            public void onAdShow()
            {
                GLog.LogWarning("GWADSDK_mintegral::onAdShow ");
            }

            @Override
            public void onAdClose(boolean isComplete, String rewardName, float rewardAmmount)
            {
                GLog.LogWarning(String.format("GWADSDK_mintegral::onAdClose %s", rewardName));

                // Reset before the reward branch so the reload at the end always runs and leaves
                // the counter at 5.
                retryTimes = 6;

                // Only a complete view grants the reward. A skipped view reports reward failure
                // and a show failure to the outer listeners before its close.
                if (isComplete)
                {
                    if (rewardListener != null)
                    {
                        rewardListener.onADRewardSuccess(rewardName);
                    }
                    if (null != videoListener)
                    {
                        videoListener.onADClose(ADSRV_MARK);
                    }
                } else
                {
                    if (rewardListener != null)
                    {
                        rewardListener.onADRewardFailed(ADSRV_MARK, rewardName);
                    }
                    if (null != videoListener)
                    {
                        videoListener.onShowFailed(ADSRV_MARK, "跳过广告展示 不获取奖励");
                        videoListener.onADClose(ADSRV_MARK);
                    }
                }

                if (retryTimes > 0)
                {
                    retryTimes--;
                    reloadRewardAd();
                }
            }

            @Override
            public void onShowFail(String errorMsg)
            {
                GLog.LogWarning(String.format("GWADSDK_mintegral::onShowFail %s", errorMsg));
                if (null != videoListener)
                {
                    videoListener.onShowFailed(ADSRV_MARK, errorMsg);
                }
                // Reloads directly without checking or consuming the retry counter, so repeated
                // show failures are not limited by it.
                reloadRewardAd();
            }

            @Override
            public void onVideoAdClicked(String placementId)
            {
                if (null != videoListener)
                {
                    videoListener.onADClick(ADSRV_MARK);
                }
            }

            @Override
            public void onVideoComplete(String placementId)
            {
            }

            @Override
            public void onEndcardShow(String placementId)
            {

            }
        };
    }

    @Override
    public void enableTestMode()
    {
        // Takes effect only if called before initComponents, since the debug flag is applied
        // there.
        isTestMode = true;
    }

    @Override
    public void initComponents(Activity activity)
    {
        currentActivity = activity;

        String APPID = getAppid(getPluginName());
        String APPKEY = getAppKey();
        // Both id and key are required; with either missing, isSDKInitialized stays false and
        // every later preload or reload returns at once.
        if (TextUtils.isEmpty(APPID) || TextUtils.isEmpty(APPKEY))
        {
            GLog.Log("Skip GWADSDK_mintegral : no config appkey");
            return;
        }

        // The SDK is set up only if at least one type has priority above 1: inst 1, video 1,
        // banner 1 skips it, while inst 2 alone is enough.
        if (getPriority("inst") <= 1 && getPriority("video") <= 1 && getPriority("banner") <= 1)
        {
            GLog.Log("Skip GWADSDK_mintegral : low priority");
            return;
        }

        GLog.Log("GWADSDK_mintegral Current APPID : " + APPID);
        GLog.Log("GWADSDK_mintegral Current DebugMode : " + isTestMode);

        if (isTestMode)
        {
            // Sets the SDK's global debug flag; nothing in this class sets it back to false.
            MIntegralConstans.DEBUG = true;
        }

        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();

        Map<String, String> map = sdk.getMTGConfigurationMap(APPID, APPKEY);
        // The SDK receives the application object rather than the activity itself.
        sdk.init(map, currentActivity.getApplication());

        isSDKInitialized = true;
    }

    @Override
    public boolean isInstAdAvaliable()
    {
        return instAdAvaliable;
    }

    @Override
    public boolean isVideoAdAvaliable()
    {
        // The handler's own readiness answer takes precedence over the flag as soon as a reward
        // handler exists.
        if (null != mMTGRewardVideoHandler)
        {
            return mMTGRewardVideoHandler.isReady();
        }
        return videoAdAvaliable;
    }

    @Override
    public boolean isBannerAdAvaliable()
    {
        return bannerAdAvaliable;
    }

    /**
     * Inst and video pass 10 and banner passes 1 as the second argument to the base-class lookups;
     * unknown types return 0, below every threshold checked in this class.
     */
    @Override
    public int getPriority(String adtype)
    {
        if (adtype.equals("inst"))
        {
            return getInstAdPriority(getPluginName(), 10);
        } else if (adtype.equals("video"))
        {
            return getVideoAdPriority(getPluginName(), 10);
        } else if (adtype.equals("banner"))
        {
            return getBannerAdPriority(getPluginName(), 1);
        }

        return 0;
    }

    @Override
    public String getPluginName()
    {
        return ADSRV_MARK;
    }

    @Override
    public String getVersionCode()
    {
        return ADSRV_VERSION;
    }

    @Override
    public void preloadAd(final Activity activity, final IGameworksADPreloadListener preloadListener)
    {
        this.preloadListener = preloadListener;

        // The handler work runs later on the UI thread, so this method returns before any handler
        // has been built.
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                preload_Internal(activity, preloadListener);
            }
        });
    }

    private void preload_Internal(final Activity activity, final IGameworksADPreloadListener preloadListener)
    {
        this.preloadListener = preloadListener;

        // Banner priority is not considered here; only interstitial or video priority of at least
        // 1 lets preloading continue.
        if (getPriority("inst") < 1 && getPriority("video") < 1)
        {
            return;
        }

        if (!isSDKInitialized)
        {
            return;
        }

        // Listeners are created once and reused, so every handler built by later preloads reports
        // to the same objects.
        if (null == mAdInstListener)
        {
            mAdInstListener = createInstListener();
        }

        if (null == mAdVideoListener)
        {
            mAdVideoListener = createVideoListener();
        }

        if (getPriority("inst") >= 1 && isSDKInitialized)
        {
            String sceneID = getInstSceneID(getPluginName());
            if (!TextUtils.isEmpty(sceneID))
            {
                if (!isInstAdVideo())
                {
                    GLog.LogError("GWADSDK_mintegral: 当前插件版本暂不不支持插屏图片。");
                }

                // Each preload replaces any existing handler with a new one, so an ad already
                // loaded on the old handler is gone and the interstitial counts as unavailable
                // until the new handler loads.
                mMtgInterstitalVideoHandler = new MTGInterstitialVideoHandler(currentActivity, sceneID);
                mMtgInterstitalVideoHandler.setRewardVideoListener(mAdInstListener);
                instAdAvaliable = false;
            }
        }

        if (getPriority("video") >= 1 && isSDKInitialized)
        {
            String sceneID = getVideoSceneID(getPluginName());
            if (!TextUtils.isEmpty(sceneID))
            {
                // Replaced on each preload just like the interstitial handler; videoAdAvaliable is
                // left as is, but isVideoAdAvaliable now asks this new handler.
                mMTGRewardVideoHandler = new MTGRewardVideoHandler(currentActivity, sceneID);
                mMTGRewardVideoHandler.setRewardVideoListener(mAdVideoListener);
            }
        }

        // Loads are only scheduled here, so the new handlers start loading about 500 ms
        // (interstitial) and 1500 ms (video) later.
        reloadAd(activity);
    }

    @Override
    public void reloadAd(final Activity activity)
    {
        // Because currentActivity is only set by initComponents, calling this before it does
        // nothing.
        if (null == currentActivity || !isSDKInitialized)
        {
            return;
        }

        if (getPriority("inst") > 0)
        {
            String sceneID = getInstSceneID(getPluginName());
            if (!TextUtils.isEmpty(sceneID) && isSDKInitialized)
            {
                // The background thread only posts to the main-looper handler; the load itself
                // runs on the UI thread after 500 ms, ahead of the 1500 ms video load.
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        instLoophandler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                reloadInstAd();
                            }
                        }, 500);
                    }
                }).start();
            }
        }

        if (getPriority("video") > 0)
        {
            String sceneID = getVideoSceneID(getPluginName());
            if (!TextUtils.isEmpty(sceneID) && isSDKInitialized)
            {
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        videoLoophandler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                reloadRewardAd();
                            }
                        }, 1500);
                    }
                }).start();
            }
        }

    }

    /**
     * Builds a handler lazily if none exists, using the current scene id and interstitial
     * listener, then starts a load whose outcome arrives in that listener.
     */
    void reloadInstAd()
    {
        if (mMtgInterstitalVideoHandler == null)
        {
            String sceneID = getInstSceneID(getPluginName());
            mMtgInterstitalVideoHandler = new MTGInterstitialVideoHandler(currentActivity, sceneID);
            mMtgInterstitalVideoHandler.setRewardVideoListener(mAdInstListener);
        }
        mMtgInterstitalVideoHandler.load();
    }

    /**
     * Same lazy pattern for rewarded video; called from reloadAd's delayed runnable and from the
     * reward listener after closes and failures.
     */
    void reloadRewardAd()
    {
        if (mMTGRewardVideoHandler == null)
        {
            String sceneID = getVideoSceneID(getPluginName());
            mMTGRewardVideoHandler = new MTGRewardVideoHandler(currentActivity, sceneID);
            mMTGRewardVideoHandler.setRewardVideoListener(mAdVideoListener);
        }
        mMTGRewardVideoHandler.load();
    }

    /**
     * Any type other than inst or video, banner included, is ignored.
     */
    @Override
    public void showAd(Activity activity, final String adType)
    {
        if (adType.equals("inst"))
        {
            showInstAd(activity);
        } else if (adType.equals("video"))
        {
            showVideoAd(activity);
        }
    }

    @Override
    public void showInstAd(Activity activity)
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // No-op if no handler was built; availability is not checked before showing.
                if (mMtgInterstitalVideoHandler != null)
                {
                    mMtgInterstitalVideoHandler.show();
                }
            }
        });
    }

    @Override
    public void showVideoAd(Activity activity)
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Runs on the UI thread like the interstitial show, and does nothing if preload
                // never built a reward handler.
                if (mMTGRewardVideoHandler != null)
                {
                    mMTGRewardVideoHandler.show("1");
                }
            }
        });
    }

    /**
     * Banner calls do nothing, and no code in this class sets bannerAdAvaliable, so
     * isBannerAdAvaliable always returns false.
     */
    @Override
    public void showBanner(Activity activity)
    {
    }

    @Override
    public void setBannerListener(IGameworksADBannerListener bannerListener)
    {
    }

    // 由外部注入一个奖励回调
    @Override
    public void setAdRewardListener(IGameworksADRewardListener rewardListener)
    {
        // Notified only from the reward listener's close: success for a complete view, failure
        // otherwise.
        this.rewardListener = rewardListener;
    }

    // 由外部注入一个控制回调
    @Override
    public void setAdListener(IGameworksADShowListener videoListener)
    {
        // Receives close events from both ad types, and clicks and show failures from rewarded
        // video only.
        this.videoListener = videoListener;
    }

    @Override
    public void setBannerLayoutGravity(int gravity)
    {
    }

    @Override
    public void reloadBanner(Activity activity)
    {
    }

    @Override
    public void hideBanner(Activity activity)
    {

    }

    /**
     * The activity lifecycle hooks below have empty bodies, so lifecycle changes never reach the
     * SDK handlers.
     */
    @Override
    public void onActivityStart(Activity activity)
    {
    }

    @Override
    public void onActivityStop(Activity activity)
    {
    }

    @Override
    public void onActivityPause(Activity activity)
    {
    }

    @Override
    public void onActivityResume(Activity activity)
    {
    }

    @Override
    public void onActivityDestroy(Activity activity)
    {
    }

    /**
     * The tracking listener is not stored, so no events are tracked through it.
     */
    @Override
    public void setAdEventTrackListener(IGameworksAdEventTrackListener listener)
    {

    }
}
