/*
 * Acts as the static hub of the ad layer: initialize reads the plugin list from the settings,
 * creates each plugin by reflection, wires the stored listeners and gravity into it and starts its
 * preload. The listener and gravity setters store the value and push it to plugins that already
 * exist, so they work before or after initialize. Each show call picks one plugin by priority and
 * readiness, while hide and lifecycle calls go to every plugin in list order.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

import android.app.Activity;
import android.view.Gravity;

import com.brineria.gameworks_adsdk.data.GWADLocalData;
import com.brineria.gameworks_adsdk.utils.GLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the plugins that the setting "gwadsdk.plugins" lists, hands them the listeners and
 * preloads them; a show goes to the ready plugin with the highest priority for its type.
 */
public class GWADBox {
    /**
     * Sent as adflag when the box itself, not a plugin, reports that nothing could be shown.
     */
    public static final String ADBOX_MARK = "gwadbox";
    private static final String PLUGINS_TAG = "gwadsdk.plugins";

    /**
     * Filled only by initialize, in the order the settings list the names; that order settles ties
     * in pickPlugin.
     */
    static final List<IGameworksADTemplate> plugins = new ArrayList<>();

    /**
     * These stay null until the setters run; initialize hands the current values, possibly null,
     * to each new plugin.
     */
    private static IGameworksADShowListener showListener;
    private static IGameworksADBannerListener bannerListener;
    private static int bannerGravity = Gravity.BOTTOM;

    /**
     * The preload and reward listeners are fixed and only write to the log; they are what every
     * plugin receives.
     */
    private static final IGameworksADPreloadListener preloadListener = new IGameworksADPreloadListener() {
        @Override
        public void onPreloadSuccess(String adflag) {
            GLog.Log("GWADBox::onPreloadSuccess " + adflag);
        }

        @Override
        public void onVideoADLoaded(String adflag) {
            GLog.Log("GWADBox::onVideoADLoaded " + adflag);
        }

        @Override
        public void onPreloadFailed(String adflag, String message) {
            GLog.LogWarning("GWADBox::onPreloadFailed " + adflag + " " + message);
        }
    };

    private static final IGameworksADRewardListener rewardListener = new IGameworksADRewardListener() {
        @Override
        public void onADRewardSuccess(String adflag) {
            GLog.Log("GWADBox::onADRewardSuccess " + adflag);
        }

        @Override
        public void onADRewardFailed(String adflag, String message) {
            GLog.LogWarning("GWADBox::onADRewardFailed " + adflag + " " + message);
        }
    };

    /**
     * Loads the ad settings, then creates, initialises and preloads each listed plugin
     * (com.brineria.gameworks_adsdk.gwadsdk_NAME.GWADSDK_NAME).
     */
    public static void initialize(Activity activity) {
        // The settings load first, because the plugin list and every key the plugins read come
        // from them.
        GWADLocalData.GetInstance().loadProperties(activity);
        // Cleared so that a second initialize rebuilds the list instead of appending duplicates.
        plugins.clear();
        // An absent setting yields no plugins, and " a, b,,c" gives a, b and c once names are
        // trimmed and blanks skipped.
        String[] names = GWADLocalData.GetInstance().readProperty(PLUGINS_TAG, "").split(",");
        for (String name : names) {
            name = name.trim();
            if (name.isEmpty()) {
                continue;
            }
            // The name is used as written, case included: the name foo loads
            // com.brineria.gameworks_adsdk.gwadsdk_foo.GWADSDK_foo.
            String className = "com.brineria.gameworks_adsdk.gwadsdk_" + name + ".GWADSDK_" + name;
            IGameworksADTemplate plugin;
            try {
                // Any failure here, including a missing class, an inaccessible no-arg constructor
                // or a class that does not implement the interface, is caught, logged and skips
                // that name.
                plugin = (IGameworksADTemplate) Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                GLog.LogError("GWADBox: cannot create plugin " + className + ": " + e);
                continue;
            }
            GLog.Log("GWADBox: plugin " + plugin.getPluginName() + " " + plugin.getVersionCode());
            // Components are set up first, listeners and gravity are attached next, the plugin
            // joins the list, and preload runs last, so load callbacks reach a fully wired plugin
            // that shows can already select.
            plugin.initComponents(activity);
            plugin.setAdListener(showListener);
            plugin.setAdRewardListener(rewardListener);
            plugin.setBannerListener(bannerListener);
            plugin.setBannerLayoutGravity(bannerGravity);
            plugins.add(plugin);
            plugin.preloadAd(activity, preloadListener);
        }
    }

    /**
     * A null listener is forwarded as it is; the box's own failure reports are then dropped.
     */
    public static void setAdListener(IGameworksADShowListener listener) {
        showListener = listener;
        for (IGameworksADTemplate plugin : plugins) {
            plugin.setAdListener(listener);
        }
    }

    public static void setBannerListener(IGameworksADBannerListener listener) {
        bannerListener = listener;
        for (IGameworksADTemplate plugin : plugins) {
            plugin.setBannerListener(listener);
        }
    }

    public static void setBannerLayoutGravity(int gravity) {
        bannerGravity = gravity;
        for (IGameworksADTemplate plugin : plugins) {
            plugin.setBannerLayoutGravity(gravity);
        }
    }

    /**
     * The ready plugin with the highest priority for the type; a priority below 1 means the type
     * is off for that plugin. Null when none is ready.
     */
    private static IGameworksADTemplate pickPlugin(String adType) {
        IGameworksADTemplate best = null;
        // bestPriority starts at 0 and a plugin must beat it strictly, so the first listed plugin
        // wins a tie. For example, priorities 3 (not ready), 2 (ready) and 2 (ready) pick the
        // second plugin.
        int bestPriority = 0;
        for (IGameworksADTemplate plugin : plugins) {
            int priority = plugin.getPriority(adType);
            // Priority is tested before readiness, so only plugins that could win are asked
            // whether they are ready.
            if (priority < 1 || priority <= bestPriority) {
                continue;
            }
            boolean ready;
            if (adType.equals("inst")) {
                ready = plugin.isInstAdAvaliable();
            } else if (adType.equals("video")) {
                ready = plugin.isVideoAdAvaliable();
            } else {
                // Any type other than inst and video is checked as a banner.
                ready = plugin.isBannerAdAvaliable();
            }
            if (ready) {
                best = plugin;
                bestPriority = priority;
            }
        }
        return best;
    }

    /**
     * With no ready plugin, the failure goes to the show listener under the box's mark when one is
     * set; otherwise the chosen plugin handles the show and its callbacks.
     */
    public static void showVideoAd(Activity activity) {
        IGameworksADTemplate plugin = pickPlugin("video");
        if (plugin == null) {
            GLog.LogWarning("GWADBox::showVideoAd: no video ad ready");
            if (showListener != null) {
                showListener.onShowFailed(ADBOX_MARK, "no video ad ready");
            }
            return;
        }
        plugin.showVideoAd(activity);
    }

    /**
     * Follows the same selection and failure path as showVideoAd, for the inst type.
     */
    public static void showInterstitialAd(Activity activity) {
        IGameworksADTemplate plugin = pickPlugin("inst");
        if (plugin == null) {
            GLog.LogWarning("GWADBox::showInterstitialAd: no interstitial ad ready");
            if (showListener != null) {
                showListener.onShowFailed(ADBOX_MARK, "no interstitial ad ready");
            }
            return;
        }
        plugin.showInstAd(activity);
    }

    /**
     * With no banner plugin ready the banner listener gets onBannerError; the show listener is
     * left to the interstitial and video ads.
     */
    public static void showBannerAd(Activity activity) {
        IGameworksADTemplate plugin = pickPlugin("banner");
        if (plugin == null) {
            GLog.LogWarning("GWADBox::showBannerAd: no banner ad ready");
            if (bannerListener != null) {
                bannerListener.onBannerError(ADBOX_MARK);
            }
            return;
        }
        plugin.showBanner(activity);
    }

    /**
     * Sent to every plugin, because the box keeps no record of which plugin's banner is showing.
     */
    public static void hideBannerAd(Activity activity) {
        for (IGameworksADTemplate plugin : plugins) {
            plugin.hideBanner(activity);
        }
    }

    /**
     * Each lifecycle call goes to every plugin in list order; before initialize the list is empty
     * and these calls do nothing.
     */
    public static void onStart(Activity activity) {
        for (IGameworksADTemplate plugin : plugins) {
            plugin.onActivityStart(activity);
        }
    }

    public static void onStop(Activity activity) {
        for (IGameworksADTemplate plugin : plugins) {
            plugin.onActivityStop(activity);
        }
    }

    public static void onPause(Activity activity) {
        for (IGameworksADTemplate plugin : plugins) {
            plugin.onActivityPause(activity);
        }
    }

    public static void onResume(Activity activity) {
        for (IGameworksADTemplate plugin : plugins) {
            plugin.onActivityResume(activity);
        }
    }

    public static void onDestroy(Activity activity) {
        for (IGameworksADTemplate plugin : plugins) {
            plugin.onActivityDestroy(activity);
        }
    }
}
