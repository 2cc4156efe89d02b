/*
 * Connects the TTAdSdk to the Gameworks ad plugin template and serves three formats: a bottom or
 * top banner, an interstitial played as a full-screen video, and a rewarded video. initComponents
 * must run first. It initializes the SDK and sets isInitialized, and preloading and the banner
 * calls check that flag. preloadAd requests the interstitial and reward slots on the UI thread.
 * Their load callbacks store the ad objects and ready flags that the show methods check. Closing
 * an ad clears its flag and requests the next one, and a failed load retries after a delay while a
 * counter shared by both slots stays positive. Banners are rendered asynchronously into a
 * FrameLayout that GWADBannerManager attaches to the activity's root.
 */
package com.brineria.gameworks_adsdk.gwadsdk_toutiao;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.brineria.gameworks_adsdk.data.GWADLocalData;
import com.brineria.gameworks_adsdk.gwadsdk_toutiao.downloader.AppDownloadListener;
import com.brineria.gameworks_adsdk.gwadsdk_toutiao.downloader.HttpStack;
import com.brineria.gameworks_adsdk.gwadsdkcore.BaseGameworksAdTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.GWADBannerManager;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADBannerListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADPreloadListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADRewardListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksAdEventTrackListener;
import com.brineria.gameworks_adsdk.utils.GLog;
import com.brineria.gwjniutils.gwcoreutils.GWCoreUtils;

import java.util.List;

/**
 * All ad state lives in instance fields that both the public template calls and the SDK callbacks
 * read and change, so the flags below are the only link between loading and showing.
 */
public class GWADSDK_toutiao extends BaseGameworksAdTemplate implements IGameworksADTemplate {

    /**
     * Set by initComponents and used as the context and UI-thread target for every later load, so
     * it must be set before any ad is requested.
     */
    Activity currentActivity;
    /**
     * Stays null until initComponents passes its priority and appid checks; it creates the
     * TTAdNative used for each banner, interstitial and reward request.
     */
    TTAdManager ttAdManager;
    // 是否有全屏广告准备完毕
    private boolean instAdAvaliable = false;
    // 是否有激励视频准备完毕
    private boolean videoAdAvaliable = false;
    // 当前插件是否初始化完毕
    private boolean isInitialized = false;
    // 当前广告重试次数
    private int retryTimes = 6;
    // 满屏广告重试次数
    private int videoRetryTimes = 6;
    // 横幅广告的对齐
    private int view_gravity = Gravity.BOTTOM;
    // banner显示状态
    private boolean isBannerShowing = false;
    // banner容器
    private FrameLayout mBannerContainer;
    // 插屏广告显示状态
    private boolean isInterstitialShowing = false;
    // 激励视频广告显示状态
    private boolean isRewardAdShowing = false;
    // 是否是调试模式
    private boolean isDebugMode = false;
    // 自定义网络请求引擎
    private HttpStack okHttpStack = new HttpStack();
    // banner下载是否已开始
    private boolean mBanerDownloadStarted = false;


//    广告容器-分为Banner、插屏、激励视频。
//    Banner、插屏、激励视频广告对象一一对应。
//    banner广告对象
    private TTAdNative mTTAdBannerAdReq;
    /**
     * Holds the first ad of the last banner load; hideBanner destroys it but leaves the reference,
     * and showBanner decides whether to load by checking it and the container.
     */
    private TTNativeExpressAd mTTBannerAd;

//    全屏（插屏）广告-TTFullScreenVideoAd
    private TTFullScreenVideoAd mTTFullVideoAd;
//    激励视频广告-TTRewardVideoAd
    private TTRewardVideoAd mTTRewardVideoAd;

//    广告监听器
    private IGameworksADShowListener videoListener;
    private IGameworksADRewardListener rewardListener;
    /**
     * Kept from the last preloadAd so that reloads started by an ad close report to the same
     * preload listener.
     */
    private IGameworksADPreloadListener preloadListener;
    private IGameworksADBannerListener bannerlistener;

    // 版本号
    public static final String ADSRV_MARK = "toutiao";
    public static final String ADSRV_VERSION = "2.1.0.3";

    @Override
    public String getVersionCode() {
        return ADSRV_VERSION;
    }

    @Override
    public String getPluginName() {
        return ADSRV_MARK;
    }

    /**
     * Returns early without initializing when all three priorities are below 1 or the appid is
     * empty, which leaves isInitialized false and every gated call a no-op.
     */
    @Override
    public synchronized void initComponents(Activity currentActivity) {
        this.currentActivity = currentActivity;
        String appid = getAppid(getPluginName());

        GLog.Log(String.format("[GWADSDK_toutiao]initComponents: Init toutiao using appid:%s", appid));
        GLog.Log(String.format("[GWADSDK_toutiao]当前头条穿山甲广告版本号:%s", ADSRV_VERSION));

        //获取各类型广告位优先级
        int priority_inst = getPriority("inst");
        int priority_banner = getPriority("banner");
        int priority_video = getPriority("video");

//        使用SDK，至少要有优先级，否则就退出。
        if (priority_inst < 1 && priority_banner < 1 && priority_video < 1){
            return;
        }

        //空id，退出。
        if (TextUtils.isEmpty(appid)){
            return;
        }
        String currentAppName = getAppName(this.currentActivity);
        // Set before the SDK init call, and only after both checks pass; preload_internal,
        // loadBannerAdSlot, showBanner and hideBanner all return early while it is false.
        isInitialized = true;

        //Debug模式日志状态
        if (isDebugMode) {
            GLog.LogError("[GWADSDK_toutiao]当前处于调试模式，LOG会记录详细的日志情况，在上线后一定要关闭：isDebugMode:" + isDebugMode);
        }

        // Created before the SDK init so the same listener can be handed to every loaded ad
        // through setDownloadListener; onActivityDestroy clears it.
        downloadService = new AppDownloadListener(this.currentActivity);
        // The debug option reads isDebugMode at this moment, so enableTestMode only affects the
        // SDK when it is called before initComponents; okHttpStack is passed in as the SDK's
        // network engine.
        ttAdManager = TTAdSdk.init(this.currentActivity, // 主Activity的context对象
                new TTAdConfig.Builder().
                        appId(appid). // Application ID Of APP
                        useTextureView(true). // 使用TextureView播放视频
                        appName(currentAppName). // Application Name
                        titleBarTheme(-1). // 落地页TitleBar主题
                        allowShowNotify(true). // 是否允许在通知栏显示下载进度
                        allowShowPageWhenScreenLock(true). // 锁屏时是否允许显示落地页
                        debug(isDebugMode). //仅测试模式开启，上线时必须为false
                        directDownloadNetworkType(4). // 可直接下载的网络状态，该网络下点击下载不会进行二次确认
                        supportMultiProcess(true). // 是否支持多进程
                        httpStack(okHttpStack).
                        build()
        );
    }

    // 获取当前应用名字
    private static synchronized String getAppName(Context context) {
        // Looks up this package's label to pass as the SDK's appName; any exception during the
        // lookup is printed and an empty string is returned.
        try {
// 返回包的信息
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);

//应用程序info
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
// 应用lable
            int labelRes = applicationInfo.labelRes;

            // A label given as plain text has no resource id and is read as it stands.
            return labelRes != 0 ? context.getResources().getString(labelRes) : String.valueOf(applicationInfo.nonLocalizedLabel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public void onActivityStart(Activity activity) {
    }

    @Override
    public void onActivityResume(Activity activity) {
    }

    @Override
    public void onActivityPause(Activity activity) {
    }

    @Override
    public void onActivityStop(Activity activity) {

    }

    @Override
    public void onActivityDestroy(Activity activity) {
        // The banner is released before the flag is cleared, since hideBanner does nothing once
        // the plugin counts as uninitialized.
        hideBanner(activity);
        // From here preloads and banner calls return early until initComponents runs again.
        isInitialized = false;
        if (downloadService != null){
            downloadService.clear();
        }
    }

// -----------------  基本的广告展示与交互逻辑 ----------------- //

    @Override
    public boolean isInstAdAvaliable() {
        // An interstitial counts as ready only when both the object and its flag are set;
        // loadFullScreenAdSlot nulls the object before each new request, so a leftover true flag
        // alone reports false.
        if (mTTFullVideoAd == null) {
            return false;
        }
        return this.instAdAvaliable;
    }

    @Override
    public boolean isVideoAdAvaliable() {
        if (mTTRewardVideoAd == null) {
            return false;
        }
        return  this.videoAdAvaliable;
    }

    @Override
    public boolean isBannerAdAvaliable() {
        // Requires a priority above 1, so a banner priority of exactly 1 counts as unavailable
        // while inst and video accept 1; loadBannerAdSlot uses the same threshold.
        int banner_priority = this.getPriority("banner");
        String bannerScreenID = this.getBannerSceneID(getPluginName());
        return banner_priority > 1 && (!TextUtils.isEmpty(bannerScreenID));
    }

    private boolean isInstFullscreenVideo() {
        if (GWADLocalData.GetInstance().readProperty(ADSRV_MARK + ".inst.is_inst_ad_video", "true").equals("true")){
            return true;
        }
        return false;
    }

    /**
     * Maps a type name to the base class lookup for this plugin, passing 10 with the plugin name;
     * any other name yields 0, which fails every priority check in this class.
     */
    @Override
    public int getPriority(String priorityType) {
        if (priorityType.equals("inst")){
            return super.getInstAdPriority(getPluginName(), 10);
        }else if (priorityType.equals("video")){
            return super.getVideoAdPriority(getPluginName(), 10);
        }else if (priorityType.equals("banner")){
            return  super.getBannerAdPriority(getPluginName(), 10);
        }else {
            return 0;
        }
    }

    /**
     * Only sets the flag; initComponents reads it when building the SDK config, so calling this
     * afterwards does not change the running SDK.
     */
    @Override
    public void enableTestMode() {
        isDebugMode = true;
        if (currentActivity == null) {
            return;
        }
    }

    @Override
    public void setBannerListener(IGameworksADBannerListener listener) {
        this.bannerlistener = listener;
    }

    @Override
    public void setAdListener(IGameworksADShowListener listener) {
        this.videoListener = listener;
    }

    @Override
    public void setAdEventTrackListener(IGameworksAdEventTrackListener listener) {

    }

    @Override
    public void setAdRewardListener(IGameworksADRewardListener listener) {
        this.rewardListener = listener;
    }

    /**
     * The listener is stored as preloadListener for later close-triggered reloads, and the actual
     * work is posted to the UI thread of the given activity.
     */
    @Override
    public void preloadAd(final Activity activity, final IGameworksADPreloadListener listener) {
        preloadListener = listener;
        // 预加载
        // 插屏加载
        // 激励视频加载
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                preload_internal(activity,listener);
            }
        });
    }

    /**
     * Each slot is checked and requested on its own, so skipping one does not stop the other, and
     * the same listener can get one callback per slot, for example a failure for the interstitial
     * and a success for the reward video.
     */
    private void preload_internal(final Activity activity, final IGameworksADPreloadListener listener){
        if (!isInitialized){
            GLog.LogError("[GWADSDK_toutiao]广告插件尚未初始化，跳过预加载");
            return;
        }

        GLog.LogWarning("GWADSDK_toutiao::preloadAd");
        //获取广告ID
        String inst_adid = getInstSceneID(getPluginName());
        int inst_priority = getPriority("inst");
        String video_adid = getVideoSceneID(getPluginName());
        int video_priority = getPriority("video");

//        空id，插屏，退出。
        if (TextUtils.isEmpty(inst_adid) || (inst_priority < 1)) {
            GLog.LogError("[GWADSDK_toutiao]优先级过低或无广告id，跳过插屏视频加载");
        }else {
            //加载预制广告资源
            loadFullScreenAdSlot(listener);
        }

        //空id，激励视频退出。
        if (TextUtils.isEmpty(video_adid) || (video_priority < 1)){
            GLog.LogError("[GWADSDK_toutiao]优先级过低或无广告id，跳过奖励视频加载");
        }else {
            //加载预制广告资源
            loadRewardVideoAdSlot(listener);
        }
    }

    /**
     * isLogicShow is true when called from showBanner and false from reloadBanner; with false the
     * banner is loaded and rendered but its container is left GONE until showBanner reveals it.
     */
    private void loadBannerAdSlot(final boolean isLogicShow) {
        final int banner_priority = this.getPriority("banner");
        final String bannerScreenID = this.getBannerSceneID(getPluginName());

        if (!isInitialized){
            GLog.LogError("[GWADSDK_toutiao]广告插件尚未初始化，跳过banner加载");
            return;
        }

//        没有获取到ID，退出。
        if (TextUtils.isEmpty(bannerScreenID) || banner_priority <= 1){
            GLog.LogError("[GWADSDK_toutiao]优先级过低或无banner id，跳过banner加载");
            return;
        }

        //清空banner容器，重载广告
        if (this.mBannerContainer != null) {
            // The previous container is emptied and detached before a new one is built, so a
            // reload does not leave an old container attached to the root.
            this.mBannerContainer.removeAllViews();
            GWADBannerManager.GetInstance().removeViewFromRoot(currentActivity, mBannerContainer);
        }

        //        gravity status
        int verticalGravity = Gravity.BOTTOM;
        // Any value other than TOP gives a bottom banner; setBannerLayoutGravity only ever stores
        // TOP or BOTTOM.
        if (view_gravity == Gravity.TOP){
            verticalGravity = Gravity.TOP;
        }

        DisplayMetrics dm = currentActivity.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        int realWidth=screenWidth;
        int side_margin = (screenWidth - realWidth) / 2;
//        banner 长宽 600*90 dp
        int realHeight = 0;
        //竖屏，宽度铺满屏幕，高度按600:90比例计算
        if (screenWidth <= screenHeight) {
            // Portrait fills the screen width at a 600:90 ratio; on a 1080 px wide screen the
            // height is 1080 * 90 / 600 = 162 px.
            realHeight = (int) ((float) screenWidth * 90 / 600);
            realWidth=screenWidth;
        }else {
            //横屏，高度以1136宽度为基准计算，宽度按600:90比例计算
            realHeight = (int) (90 / 1136.0F * screenWidth);
            realWidth = (int) ((float) realHeight * 600 / 90.0F);
            side_margin = (screenWidth - realWidth) / 2;
        }

        //设置布局，添加banner容器到根布局
        this.mBannerContainer = new FrameLayout(currentActivity);
        FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(realWidth, realHeight);
        bannerLayoutParams.width=realWidth;
        bannerLayoutParams.height=realHeight;
        // CENTER_HORIZONTAL centres the narrower landscape banner, while the vertical part comes
        // from view_gravity.
        bannerLayoutParams.gravity = verticalGravity | Gravity.CENTER_HORIZONTAL;
        GWADBannerManager.GetInstance().addViewToRoot(currentActivity, mBannerContainer, bannerLayoutParams);

        //创建广告对象
        this.mTTAdBannerAdReq = ttAdManager.createAdNative(currentActivity);
//广告位参数
//        setImageAcceptedSize针对于非模板广告，单位px
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bannerScreenID) // 广告位id
                .setSupportDeepLink(true)
                .setAdCount(3) // 请求广告数量为1到3条
                .setExpressViewAcceptedSize(600, 90) // 期望模板广告view的size,单位dp
                .setImageAcceptedSize(600, 90)
                .build();

        //异步加载广告，需要本地广告控制（添加删除）。
        mTTAdBannerAdReq.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // On a load error the empty container stays attached; the error message is forwarded
            // to the banner listener if one is set.
            @Override
            public void onError(int code, String message) {
                GLog.LogError("[GWADSDK_toutiao]banner加载错误：" + message);
                isBannerShowing = false;
                if (bannerlistener != null) {
                    bannerlistener.onBannerError(message);
                }
                --retryTimes;
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null list is only logged, and no banner listener callback fires.
                if (ads == null || ads.size() == 0) {
                    GLog.LogError("[GWADSDK_toutiao]banner加载错误：onNativeExpressAdLoad 收到了广告，但是广告内容为null");
                    return;                }
                // A successful load resets retryTimes to 3, while onError lowers it by one.
                retryTimes = 3;

                //获取广告对象。
                mTTBannerAd = ads.get(0);
                //bannder时间设定，间隔
                mTTBannerAd.setSlideIntervalTime(15 * 1000);
                mTTBannerAd.setDownloadListener(downloadService);
                //异步自动渲染
                mTTBannerAd.render();
                //添加监听器，需要显示组件。
                mTTBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        GLog.LogWarning("[GWADSDK_toutiao]BANNER广告被点击");
                    }
                    @Override
                    public void onAdShow(View view, int type) {
                        GLog.LogWarning("[GWADSDK_toutiao]BANNER广告展示");
                    }
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        GLog.LogError("[GWADSDK_toutiao]BANNER广告展示渲染失败: " + msg + "code:" + code);
                    }
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        GLog.Log("[GWADSDK_toutiao]BANNER广告展示渲染成功");
                        // hideBanner may have nulled the container before rendering finished, in
                        // which case the rendered view is dropped.
                        if (mBannerContainer != null) {
                            // Clearing first means only the newest rendered view sits in the
                            // container.
                            mBannerContainer.removeAllViews();
                            mBannerContainer.addView(view);
                            if (!isLogicShow){
                                mBannerContainer.setVisibility(View.GONE);
                            }else {
                                mBannerContainer.setVisibility(View.VISIBLE);
                                // 提升banner位置
                                mBannerContainer.bringToFront();
                            }
                        }
                    }
                });

                // Choosing a dislike reason hides and destroys the banner and reports a close;
                // because hideBanner nulls the container, the next showBanner takes the load path.
                mTTBannerAd.setDislikeCallback(currentActivity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        isBannerShowing = false;
                        hideBanner(currentActivity);
                        if (bannerlistener != null) {
                            bannerlistener.onBannerClose(getPluginName());
                        }
                    }
                    @Override
                    public void onCancel() { }
                });
            }
        });
    }

    private int getCurrentOrientation(){
        // This reads the requested orientation, not the current rotation. A sensor or landscape
        // request is therefore treated as landscape (2); an unspecified one follows the screen.
        int current_activity_orientation = currentActivity.getRequestedOrientation();
//      竖屏类方向返回竖屏(1)，其余均按横屏(2)
        if ((current_activity_orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED &&
                currentActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ||
                current_activity_orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                current_activity_orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT ||
                current_activity_orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT ||
                current_activity_orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT){
            return 1;
        }
        return 2;
    }

    /**
     * Requests one interstitial on the UI thread, using the orientation code from
     * getCurrentOrientation; preload_internal calls it, and so does the close callback to queue
     * the next ad.
     */
    private void loadFullScreenAdSlot(final IGameworksADPreloadListener currentPreloadListener){
        final String tad = getInstSceneID(getPluginName());
        // As with the reward slot, an interstitial that is still ready is kept. Otherwise the
        // previous ad is dropped before the request is sent, so isInstAdAvaliable reports false
        // until a new ad arrives.
        if (isInstAdAvaliable()) {
            return;
        }
        mTTFullVideoAd = null;

        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                int current_orientation = getCurrentOrientation();

                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(tad)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .setOrientation(current_orientation)
                        .setAdCount(1)
                        .build();

                ttAdManager.createAdNative(currentActivity).loadFullScreenVideoAd(
                        adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        GLog.LogError("[GWADSDK_toutiao]loadFullScreenVideoAd-> onError, " + tad + " " + message);
                        instAdAvaliable = false;

                        if (currentPreloadListener != null) {
                            currentPreloadListener.onPreloadFailed(getPluginName(), message);
                        }

                        // Retries run 15000 ms after a failure and lower videoRetryTimes, the
                        // counter the reward slot also uses; starting from 6 with no success in
                        // between, retries fire at 5, 4, 3, 2 and 1, five in all, and stop at 0.
                        final Handler mHandler = new Handler();
                        final Runnable mRunnable = new Runnable() {
                            public void run() {
                                videoRetryTimes--;
                                if ((videoRetryTimes) > 0){
                                    // The retry calls the full preloadAd, so it asks for both the
                                    // inst and reward slots; a slot that is still ready is kept.
                                    preloadAd(currentActivity, currentPreloadListener);
                                }
                            }
                        };
                        mHandler.postDelayed(mRunnable, 1000 * 15);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd customTTFullVideoAd) {
                        // Both the load and the cached callback report success, so a preload
                        // listener may hear onPreloadSuccess twice for one interstitial.
                        if (currentPreloadListener != null) {
                            currentPreloadListener.onPreloadSuccess(getPluginName());
                        }
                        // The load callback sets the shared retry counter to 3 and the cached
                        // callback sets it to 6, so the value depends on which of the two ran
                        // last.
                        videoRetryTimes = 3;

                        instAdAvaliable = true;
                        // The flag is already true here, but isInstAdAvaliable also needs this
                        // object, so the ad counts as ready only once it is stored.
                        mTTFullVideoAd = customTTFullVideoAd;
                        mTTFullVideoAd.setDownloadListener(downloadService);
                        // The shared interaction listener is attached here and again in showInstAd
                        // right before playback.
                        mTTFullVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdInteractionListener);
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        instAdAvaliable = true;
                        videoRetryTimes = 6;

                        if (currentPreloadListener != null) {
                            currentPreloadListener.onPreloadSuccess(getPluginName());
                        }
                    }
                });
            }
        });
    }

    /**
     * Unlike the interstitial, the previous reward object is not cleared before the request; it
     * stays until onRewardVideoAdLoad replaces it, and readiness still depends on
     * videoAdAvaliable.
     */
    private void loadRewardVideoAdSlot(final IGameworksADPreloadListener currentPreloadListener){
        final String tad = getVideoSceneID(getPluginName());
        if (isVideoAdAvaliable()) {
            return;
        }

        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                int current_orientation = getCurrentOrientation();
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(tad)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .setRewardName("奖励") //奖赏名称
                        .setUserID(GWCoreUtils.getDeviceCRC(currentActivity)) // 用户id,必传参数
                        .setRewardAmount(1)  //奖励数量
                        .setMediaExtra("media_extra") //附加参数，可选
                        .setOrientation(current_orientation) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                        .build();
                // The reward request is built from the application context, whereas the
                // interstitial uses the activity itself.
                ttAdManager.createAdNative(currentActivity.getApplicationContext()).loadRewardVideoAd(
                        adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        GLog.LogError("[GWADSDK_toutiao]loadRewardVideoAd-> onError, " + tad + " " + message);

                        if (currentPreloadListener != null) {
                            currentPreloadListener.onPreloadFailed(getPluginName(), message);
                        }

                        // The reward retry waits 25000 ms and draws down the same counter as the
                        // interstitial retry, so failures in either slot shorten the other's
                        // retries.
                        final Handler mHandler = new Handler();
                        final Runnable mRunnable = new Runnable() {
                            public void run() {
                                videoRetryTimes--;
                                if ((videoRetryTimes) > 0){
                                    // Clearing the flag before preloadAd keeps
                                    // loadRewardVideoAdSlot from returning early on its ready
                                    // check.
                                    videoAdAvaliable = false;
                                    preloadAd(currentActivity, currentPreloadListener);
                                }
                            }
                        };
                        mHandler.postDelayed(mRunnable, 1000 * 25);
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd customRewardVideoAd) {
                        //广告 ready
                        videoAdAvaliable = true;

                        if (currentPreloadListener != null) {
                            currentPreloadListener.onPreloadSuccess(getPluginName());
                        }
                        mTTRewardVideoAd = customRewardVideoAd;
                        mTTRewardVideoAd.setRewardAdInteractionListener(rewardAdListener);
                        mTTRewardVideoAd.setDownloadListener(downloadService);
                    }

                    @Override
                    public void onRewardVideoCached() {
                        //广告 ready
                        videoAdAvaliable = true;
                        // Only the cached callback resets the shared counter here, to 6; the load
                        // callback leaves it as it is.
                        videoRetryTimes = 6;

                        if (currentPreloadListener != null) {
                            currentPreloadListener.onPreloadSuccess(getPluginName());
                        }
                    }
                });
            }
        });
    }

    /**
     * Reloads only the reward slot, reporting to the stored preloadListener; it returns at once
     * while a reward ad is still ready.
     */
    @Override
    public void reloadAd(Activity activity) {
        loadRewardVideoAdSlot(preloadListener);
    }

//    插屏广告交互回调
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
        @Override
        public void onAdShow() {
            if (videoListener != null) {
                videoListener.onShowSuccess(getPluginName());
            }
        }

        @Override
        public void onAdVideoBarClick() {
            if (videoListener != null) {
                videoListener.onADClick(getPluginName());
            }
        }

        @Override
        public void onAdClose() {
            if (videoListener != null) {
                videoListener.onADClose(getPluginName());
            }
            // The flag is cleared before the reload so loadFullScreenAdSlot does not return early;
            // that method then drops the finished ad and requests a new one.
            instAdAvaliable = false;
            //广告关闭后，继续load广告
            loadFullScreenAdSlot(preloadListener);
        }

        @Override
        public void onVideoComplete() {
            if (videoListener != null) {
                videoListener.onADComplete(getPluginName());
            }
        }

        @Override
        public void onSkippedVideo() {
        }
    };

//    激励广告交互回调
    TTRewardVideoAd.RewardAdInteractionListener rewardAdListener = new TTRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onAdShow() {
            GLog.Log("GWADSDK_toutiao::onAdShow - onShowAd");
            if (videoListener != null) {
                videoListener.onShowSuccess(getPluginName());
            }
        }

        @Override
        public void onAdVideoBarClick() {
            if (videoListener != null) {
                videoListener.onADClick(getPluginName());
            }
        }

        @Override
        public void onAdClose() {
            if (videoListener != null) {
                videoListener.onADClose(getPluginName());
            }
            // As with the interstitial, the flag is cleared first so reloadAd's ready check does
            // not skip the request.
            videoAdAvaliable = false;
            //广告关闭后，继续load广告
            reloadAd(currentActivity);
        }

        @Override
        public void onVideoComplete() {
            // Completing the reward video grants the reward; the close is reported by onAdClose.
            if (rewardListener != null) {
                rewardListener.onADRewardSuccess(getPluginName());
            }
            // The flag is cleared at completion, but the next ad is only requested when onAdClose
            // runs.
            videoAdAvaliable = false;
            GLog.LogError("GWADSDK_toutiao::onAdShow - onVideoComplete");
        }

        @Override
        public void onVideoError() {
            GLog.LogError("GWADSDK_toutiao::onAdShow - onVideoError");
            // A playback error is reported as a show failure; no reload is started from here.
            if (videoListener != null) {
                videoListener.onShowFailed(getPluginName(), "VIDEO ERROR");
            }
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        }

        @Override
        public void onSkippedVideo() {
            // A skip is reported to the show listener as a failed show with its own message.
            if (videoListener != null) {
                videoListener.onShowFailed(getPluginName(), "跳过了广告");
            }
            GLog.LogError("GWADSDK_toutiao::onAdShow - onSkippedVideo");
        }
    };

    /**
     * Values other than BOTTOM and TOP are ignored; the stored gravity takes effect on the next
     * banner load or showBanner.
     */
    @Override
    public void setBannerLayoutGravity(int layoutviewgravity) {
        if (layoutviewgravity == Gravity.BOTTOM || layoutviewgravity == Gravity.TOP) {
            this.view_gravity = layoutviewgravity;
        }
    }

    /**
     * While isBannerShowing is false, either starts a visible load when no container or ad exists,
     * or reveals the existing container; with the flag true nothing happens.
     */
    @Override
    public void showBanner(final Activity activity) {
//        Activity check
        if (currentActivity == null || isInitialized == false) {
            return;
        }
        //Banner是否已经显示
        if (isBannerShowing == true) {
            // Already showing banner
        }else {
            // Not showing banner currently
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // After hideBanner the container is null, so this always takes the load path
                    // and builds a new banner.
                    if (GWADSDK_toutiao.this.mBannerContainer == null || GWADSDK_toutiao.this.mTTBannerAd == null) {
                        GLog.Log("GWADSDK_toutiao::BannerView show");
                        // 创建广告
                        loadBannerAdSlot(true);
                    }else{
                        GLog.Log("GWADSDK_toutiao::BannerView SetVisible");
                        if (view_gravity == Gravity.BOTTOM) {
                            GWADSDK_toutiao.this.mBannerContainer.setForegroundGravity(Gravity.BOTTOM);
                        }else {
                            GWADSDK_toutiao.this.mBannerContainer.setForegroundGravity(Gravity.TOP);
                        }
                        GWADSDK_toutiao.this.mBannerContainer.setVisibility(View.VISIBLE);
                        GWADSDK_toutiao.this.mBannerContainer.bringToFront();
                    }
                }
            });
        }
    }

    /**
     * The teardown runs on the UI thread, so the fields change only after the posted runnable
     * executes, not when this method returns.
     */
    @Override
    public void hideBanner(final Activity activity) {
//        Activity check
        if (currentActivity == null || isInitialized == false) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerContainer != null) {
                    mBannerContainer.removeAllViews();
                }
                if (mTTBannerAd != null) {
                    mTTBannerAd.destroy();
                }
                mTTAdBannerAdReq = null;
                if (mBannerContainer != null) {
                    // Detaching and nulling the container lets the next showBanner or reloadBanner
                    // start from an empty root.
                    GWADBannerManager.GetInstance().removeViewFromRoot(activity, mBannerContainer);
                    mBannerContainer = null;
                }
            }
        });
    }

    /**
     * Loads and renders a banner with its container kept hidden, ready for a later showBanner.
     */
    @Override
    public void reloadBanner(Activity activity) {
        loadBannerAdSlot(false);
    }

    /**
     * Readiness is checked on the UI thread at play time; the not-ready branch calls videoListener
     * without a null check, so setAdListener must be called before this.
     */
    @Override
    public void showInstAd(final Activity activity) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isInstAdAvaliable()) {
                    // The listeners are attached again right before playback so close and click
                    // events reach this plugin's handlers.
                    mTTFullVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdInteractionListener);
                    mTTFullVideoAd.setDownloadListener(downloadService);
                    mTTFullVideoAd.showFullScreenVideoAd(activity);
                }else {
                    videoListener.onShowFailed(getPluginName(), "toutiao inst ad not ready");
                }
            }
        });
    }

    /**
     * Plays the stored reward ad after attaching its listeners; as with showInstAd, the not-ready
     * branch needs videoListener to be set.
     */
    @Override
    public void showVideoAd(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isVideoAdAvaliable()) {
                    mTTRewardVideoAd.setDownloadListener(downloadService);
                    mTTRewardVideoAd.setRewardAdInteractionListener(rewardAdListener);
                    mTTRewardVideoAd.showRewardVideoAd(activity);
                }else {
                    videoListener.onShowFailed(getPluginName(), "toutiao reward video ad not ready");
                }
            }
        });
    }

    /**
     * 广告应用下载监听
     **/
    private AppDownloadListener downloadService;
}
