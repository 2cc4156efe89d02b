/*
 * Wraps the GWADBox ad SDK as one extension of the game's extension manager. bind stores the
 * manager and activity; initialize starts the SDK, routes its show listener into the private
 * callbacks below, pins banners to the bottom and starts a remote config fetch. Video ads and
 * interstitials share one SDK show listener, so the isInMovieAd flag decides whether a close or a
 * failure reaches the stored reward callback. showVideoAd sets that flag and showInterstitial
 * clears it. Lifecycle hooks forward to the SDK only once an activity is bound.
 */
package xyz.fenranix.koetayo2.cn.extensions;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;

import com.brineria.gameworks_adsdk.gwadsdkcore.GWADBox;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADBannerListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;
import com.brineria.gameworks_adsdk.utils.GLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.fenranix.koetayo2.cn.GameExtManager;

public class AdExtensionFragment implements IExtensionFragment {
    public static final String TAG = "AdExtensionFragment";
    private Activity currentActivity;
    private GameExtManager parent;

    /**
     * Reward callback from the latest showVideoAd call. It stays stored after the ad ends, and
     * only isInMovieAd decides whether it fires.
     */
    private IMovieRewardCallback moviecallback;
    /**
     * True from showVideoAd until the next close or show failure, so events from an interstitial
     * never reach the reward callback.
     */
    private boolean isInMovieAd = false;

    /**
     * Starts at 4 and is replaced by the integer value of cfg_show_rate when the remote ad config
     * arrives. If the fetch fails or the field is missing, it keeps its current value.
     */
    public int InstServerCount = 4;
    @Override
    public void bind(GameExtManager parent, Activity activity) {
        this.parent = parent;
        this.currentActivity = activity;
    }

    @Override
    public void initialize() {
        // The SDK is initialized with the activity stored by bind, so bind must run before this
        // method.
        GWADBox.initialize(this.currentActivity);
        GWADBox.setAdListener(new IGameworksADShowListener() {
            @Override
            public void onShowSuccess(String adflag) {
                onGWADShowSuccessCallback(adflag);
            }

            @Override
            public void onADComplete(String adflag) {

            }

            @Override
            public void onADClick(String adflag) {
                onGWADADClickCallback(adflag);
            }

            @Override
            public void onShowFailed(String adflag, String message) {
                onGWADShowFailedCallback(adflag, message);
            }

            @Override
            public void onADClose(String adflag) {
                onGWADADCloseCallback(adflag);
            }
        });

        // Banners are placed at the bottom edge by default; setBannerLayoutGravity can change this
        // later.
        GWADBox.setBannerLayoutGravity(Gravity.BOTTOM);

        GWADBox.setBannerListener(new IGameworksADBannerListener() {
            @Override
            public void onBannerShow(String adflag) {
            }

            @Override
            public void onBannerLoaded(String s) {

            }

            @Override
            public void onBannerError(String adflag) {
            }

            @Override
            public void onBannerClose(String adflag) {
            }
        });

        // The fetch runs last, after the listeners are in place. It reads the channel name from
        // the analytics extension, so the parent manager must already hold that extension.
        fetchAdConfig();
    }

    @Override
    public String getExtensionName() {
        return TAG;
    }

    @Override
    public void onStart() {
        // Before bind the activity is null and the SDK call is skipped; the other lifecycle hooks
        // below work the same way.
        if(currentActivity != null) { GWADBox.onStart(currentActivity);  }
    }

    @Override
    public void onStop() {
        if(currentActivity != null) { GWADBox.onStop(currentActivity); }
    }

    @Override
    public void onPause() {
        if(currentActivity != null) { GWADBox.onPause(currentActivity); }
    }

    @Override
    public void onResume() {
        if(currentActivity != null) { GWADBox.onResume(currentActivity); }
    }

    @Override
    public void onDestory() {
        if(currentActivity != null) { GWADBox.onDestroy(currentActivity); }
    }

    // 以下是基本功能
    public void loadAd() {
    }

    // 辅助功能
    public void setBannerLayoutGravity(int gravity) {
        GWADBox.setBannerLayoutGravity(gravity);
    }

    public void showBannerAd() {
        GWADBox.showBannerAd(this.currentActivity);
    }

    public void hideBannerAd() {
        GWADBox.hideBannerAd(this.currentActivity);
    }

    public void showInterstitial() {
        // Clearing the flag keeps this interstitial's close or failure away from the reward
        // callback, even if a video ad was shown before it.
        isInMovieAd = false;
        GWADBox.showInterstitialAd(currentActivity);
    }

    public void showVideoAd(IMovieRewardCallback callback) {
        // The callback and flag are set before the SDK call, so a close or failure that is
        // reported right away still finds them.
        moviecallback = callback;
        isInMovieAd = true;
        GWADBox.showVideoAd(currentActivity);
    }
    public boolean isRewardPrepared() {
        // Answers from network state alone. It returns true as soon as any network from
        // getAllNetworkInfo is in the CONNECTED state. It returns false when the manager is
        // missing, the list is null or no network is connected.
        ConnectivityManager mgr = (ConnectivityManager) currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = null;
        if (mgr == null) {
            return false;
        }
        info = mgr.getAllNetworkInfo();
        if (info != null) {
            for (int i = 0; i < info.length; i++) {
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    // callbacks ======================================================================
    private void onGWADBannerShowCallback(String adflag) {
        GLog.Log("onBannerShowCallback:" + adflag);
    }

    private void onGWADBannerCloseCallback(String adflag) {
        GLog.Log("onBannerCloseCallback:" + adflag);
    }

    private void onGWADBannerErrorCallback(String adflag) {
        GLog.Log("onBannerErrorCallback:" + adflag);
    }

    private void onGWADShowSuccessCallback(String adflag) {
        GLog.Log("onShowSuccessCallback:" + adflag);
    }

    private void onGWADADClickCallback(String adflag) {}

    private void onGWADShowFailedCallback(String adflag, String message) {
        GLog.Log("onShowFailedCallback:" + adflag + "," + message);
        // The reward callback hears of a failure only while a video ad is in progress. The flag is
        // then cleared, so a later failure or close cannot report again.
        if(isInMovieAd && moviecallback != null) {
            moviecallback.onShowFail();
        }
        isInMovieAd = false;
    }

    private void onGWADADCloseCallback(String adflag) {
        GLog.Log("onShowSuccessCallback:" + adflag);
        // A video ad counts as watched when it is closed, not on onADComplete, whose handler is
        // empty. Clearing the flag afterwards limits this to one success report per showVideoAd.
        if(isInMovieAd && moviecallback != null) {
            moviecallback.onShowSuccess();
        }
        isInMovieAd = false;
    }


    private void fetchAdConfig() {
        // Queries the ad config service with the platform "android", this app's package name, the
        // JSON format and the channel name from the analytics extension. That name is the
        // configured channel once the analytics extension's initialize task has run, and its
        // default before then.
        GameExtManager.getUrlRequest(String.format("https://www.examplestore.example/ads/?p=%s&b=%s&f=json&c=%s",
                "android",
                currentActivity.getPackageName(), parent.getAnalyticsExtensionFragment().getChannelName()), new INetworkFetchCallback() {
            @Override
            public void OnSuccess(Map<String, String> Resp) {
                // The config body is taken from the "result" entry. On failure nothing changes, so
                // InstServerCount keeps its value.
                String json_str = Resp.get("result");
                onAdConfigFetched(json_str);
            }

            @Override
            public void OnFail(Map<String, String> Resp) {

            }
        });
    }

    private void onAdConfigFetched(String config) {
        try {
            // Example: a result of {"cfg_show_rate":"3"} logs "3" and sets InstServerCount to 3. A
            // body without that key throws JSONException, which is caught below.
            JSONObject object = new JSONObject(config);
            String cfg_show_rate_str = object.getString("cfg_show_rate");
            GLog.Log(String.format("[fetch ad config] cfg_show_rate, %s", cfg_show_rate_str));
            // A value that is not an integer is dropped like a missing one, keeping the count.
            InstServerCount = Integer.parseInt(cfg_show_rate_str);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
