/*
 * Gives ad plugins shared helpers: settings lookups built from the plugin name and ad type, a
 * priority parser, a delayed runner on the main looper, and a dispatcher from a type string to the
 * show method the subclass implements.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.brineria.gameworks_adsdk.data.GWADLocalData;

/**
 * The settings every plugin reads (keys "<plugin>.appid", "<plugin>.<type>.sceneid",
 * "<plugin>.<type>.priority") and a delayed action on the main looper.
 */
public abstract class BaseGameworksAdTemplate implements IGameworksADTemplate {
    /**
     * Static and bound to the main looper, so every plugin shares one handler and actions posted
     * through it run on the UI thread.
     */
    private static Handler delayHandler = new Handler(Looper.getMainLooper());

    /**
     * Null when the key is missing; for example, getAppid("foo") reads the key "foo.appid".
     */
    public String getAppid(String pluginName) {
        return GWADLocalData.GetInstance().readProperty(pluginName + ".appid", null);
    }

    public String getInstSceneID(String pluginName) {
        return GWADLocalData.GetInstance().readProperty(pluginName + ".inst.sceneid", null);
    }

    public String getVideoSceneID(String pluginName) {
        return GWADLocalData.GetInstance().readProperty(pluginName + ".video.sceneid", null);
    }

    public String getBannerSceneID(String pluginName) {
        return GWADLocalData.GetInstance().readProperty(pluginName + ".banner.sceneid", null);
    }

    public int getInstAdPriority(String pluginName, int defaultPriority) {
        return readPriority(pluginName + ".inst.priority", defaultPriority);
    }

    public int getVideoAdPriority(String pluginName, int defaultPriority) {
        return readPriority(pluginName + ".video.priority", defaultPriority);
    }

    public int getBannerAdPriority(String pluginName, int defaultPriority) {
        return readPriority(pluginName + ".banner.priority", defaultPriority);
    }

    /**
     * A missing key yields the default, and a present value is trimmed and then parsed, so " 3 "
     * gives 3 while a value that is not an integer throws NumberFormatException to the caller.
     */
    private int readPriority(String key, int defaultPriority) {
        String value = GWADLocalData.GetInstance().readProperty(key, null);
        if (value == null) {
            return defaultPriority;
        }
        return Integer.parseInt(value.trim());
    }

    /**
     * Runs the action on the main looper after the delay.
     */
    public void RunDelayAction(long delayMillis, Runnable action) {
        delayHandler.postDelayed(action, delayMillis);
    }

    /**
     * Shows the ad of the given type: "inst", "video" or "banner".
     */
    @Override
    public void showAd(Activity activity, String adType) {
        // Any other type string falls through and shows nothing; adType must not be null, because
        // equals is called on it.
        if (adType.equals("inst")) {
            showInstAd(activity);
        } else if (adType.equals("video")) {
            showVideoAd(activity);
        } else if (adType.equals("banner")) {
            showBanner(activity);
        }
    }
}
