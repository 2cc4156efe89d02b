/*
 * Exercises the Toutiao plugin under Robolectric. It covers banner placement and visibility on the
 * activity's content root, which settings let init and preload run, the retry of failed reloads,
 * the event order for completed and skipped views, and the toasts and logs of the download
 * listener. Tests adjust settings with AdEvents.set and build a preloaded plugin with the AdEvents
 * recorder as every listener. They drive it through public methods or its rewardAdListener field,
 * then advance the looper. Emptying the video scene id makes reloads fail, and restoring it lets
 * the retries succeed.
 */
package com.brineria.gameworks_adsdk.gwadsdk_toutiao;

import static com.brineria.gameworks_adsdk.AdEvents.idle;
import static com.brineria.gameworks_adsdk.AdEvents.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brineria.gameworks_adsdk.AdEvents;
import com.brineria.gameworks_adsdk.data.GWADLocalData;
import com.brineria.gameworks_adsdk.gwadsdk_toutiao.downloader.AppDownloadListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import xyz.fenranix.koetayo2.cn.GameRun;

@RunWith(RobolectricTestRunner.class)
public class GWADSDK_toutiaoTest {
    private Activity activity;
    private final AdEvents rec = new AdEvents();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GWADLocalData.GetInstance().loadProperties(activity);
    }

    @Test
    public void gameRewardedVideoPlaysOnToutiao() throws Exception {
        // A video priority of 50 is meant to make the game's rewarded video go to Toutiao.
        GameRun.start();
        set("toutiao.video.priority", "50");
        idle(100);

        assertEquals(Collections.singletonList("success"), AdEvents.showGameVideo());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void landscapeBannerKeepsItsRatioAndAReloadStaysHiddenUntilShown() throws Exception {
        GWADSDK_toutiao plugin = preloaded();
        plugin.reloadBanner(activity);
        idle(100);
        // The container is taken as the content root's first child; after a reload it stays GONE
        // until showBanner is called.
        FrameLayout banner = (FrameLayout) root(activity).getChildAt(0);
        assertBanner(banner, Gravity.BOTTOM, 333, 50);
        assertEquals(View.GONE, banner.getVisibility());
        plugin.showBanner(activity);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, root(activity).getChildCount());
        // A second reload is expected to leave exactly one container on the root, not add another.
        plugin.reloadBanner(activity);
        idle(100);
        assertEquals(1, root(activity).getChildCount());

        plugin.hideBanner(activity);
        set("toutiao.banner.priority", "1");
        assertFalse(plugin.isBannerAdAvaliable());
        plugin.reloadBanner(activity);
        assertEquals(0, root(activity).getChildCount());
    }

    @Test
    public void initNeedsAnAppIdAndSomePriority() throws Exception {
        set("toutiao.appid", "");
        // An empty app id here, and all three priorities at 0 below, each make showVideoAd fail
        // with the same not-ready message, giving two identical entries.
        preloaded().showVideoAd(activity);
        setUp();
        set("toutiao.inst.priority", "0");
        set("toutiao.video.priority", "0");
        set("toutiao.banner.priority", "0");
        preloaded().showVideoAd(activity);
        assertEquals(Collections.nCopies(2, "failed toutiao toutiao reward video ad not ready"), rec.events);

        setUp();
        set("toutiao.inst.priority", "0");
        GWADSDK_toutiao plugin = preloaded();
        assertFalse(plugin.isInstAdAvaliable());
        assertTrue(plugin.isVideoAdAvaliable());
    }

    @Test
    public void failedReloadsRetryAfter25SecondsFiveTimesInARow() throws Exception {
        set("toutiao.inst.priority", "0");
        GWADSDK_toutiao plugin = preloaded();
        set("toutiao.video.sceneid", "");
        rec.events.clear();
        // Six closes give six failed reloads at once; at most five of them are retried later.
        for (int i = 0; i < 6; i++) {
            plugin.rewardAdListener.onAdClose();
        }
        idle(100);
        assertEquals(6, rec.count("load failed toutiao"));

        set("toutiao.video.sceneid", "300103");
        idle(24800);
        assertEquals(0, rec.count("preloaded toutiao"));
        idle(100);
        // Each retried load reports loaded and then cached.
        assertEquals(10, rec.count("preloaded toutiao"));
    }

    @Test
    public void aFailedRewardRetryKeepsTheReadyInterstitial() throws Exception {
        GWADSDK_toutiao plugin = preloaded();
        set("toutiao.video.sceneid", "");
        rec.events.clear();
        // After 25 100 ms only the close and one failed load are recorded, and the interstitial
        // from the first preload is still ready.
        plugin.rewardAdListener.onAdClose();
        idle(25100);
        assertEquals(Arrays.asList("close toutiao", "load failed toutiao"), rec.events);
        assertTrue(plugin.isInstAdAvaliable());
    }

    @Test
    public void completedVideosCloseAndReloadSkippedRewardVideoFails() throws Exception {
        GWADSDK_toutiao plugin = preloaded();
        rec.events.clear();
        plugin.showVideoAd(activity);
        idle(100);
        // A completed rewarded view reports shown, reward and close, then two preloaded entries
        // from its reload, and the video is ready again.
        assertEquals(Arrays.asList("shown toutiao", "reward toutiao", "close toutiao", "preloaded toutiao", "preloaded toutiao"), rec.events);
        assertTrue(plugin.isVideoAdAvaliable());

        rec.events.clear();
        plugin.showInstAd(activity);
        idle(100);
        // The interstitial records complete where the rewarded video recorded reward.
        assertEquals(Arrays.asList("shown toutiao", "complete toutiao", "close toutiao", "preloaded toutiao", "preloaded toutiao"), rec.events);

        rec.events.clear();
        plugin.rewardAdListener.onAdVideoBarClick();
        plugin.rewardAdListener.onSkippedVideo();
        // A skip is reported as a failed show with the plugin's message and, unlike a close, adds
        // no close entry.
        assertEquals(Arrays.asList("click toutiao", "failed toutiao 跳过了广告"), rec.events);
    }

    @Test
    public void downloadListenerToastsAndLogsOneStartPerDownload() {
        AppDownloadListener listener = new AppDownloadListener(activity);
        // Two progress reports for a.apk are expected to log only one start line.
        listener.onDownloadActive(100, 10, "a.apk", "A");
        listener.onDownloadActive(100, 50, "a.apk", "A");
        listener.onDownloadPaused(100, 50, "a.apk", "A");
        assertEquals("下载暂停", ShadowToast.getTextOfLatestToast());
        listener.onDownloadFailed(100, 50, "a.apk", "A");
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        listener.onDownloadFinished(100, "a.apk", "A");
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        // After clear, the next download's first progress report logs its own start again.
        listener.clear();
        listener.onDownloadActive(100, 10, "b.apk", "B");

        List<String> starts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GWADSDK")) {
            // Only log lines with the start prefix are kept, so other messages under the same tag
            // are ignored.
            if (item.msg.startsWith("开始下载")) {
                starts.add(item.msg);
            }
        }
        assertEquals(Arrays.asList("开始下载 a.apk A", "开始下载 b.apk B"), starts);
    }

    private GWADSDK_toutiao preloaded() throws Exception {
        GWADSDK_toutiao plugin = new GWADSDK_toutiao();
        plugin.initComponents(activity);
        plugin.setAdListener(rec);
        plugin.setAdRewardListener(rec);
        plugin.preloadAd(activity, rec);
        idle(100);
        return plugin;
    }

    private static ViewGroup root(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** The container on the content root, centred at the gravity, holding the rendered ad view. */
    private static void assertBanner(FrameLayout banner, int gravity, int width, int height) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // The gravity must equal the vertical gravity ORed with CENTER_HORIZONTAL exactly, so any
        // extra gravity bit fails the check.
        assertEquals(gravity | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(width, params.width);
        assertEquals(height, params.height);
        assertEquals(1, banner.getChildCount());
    }
}
