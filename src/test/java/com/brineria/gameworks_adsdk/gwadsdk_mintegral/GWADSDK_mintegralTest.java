/*
 * Exercises the Mintegral plugin under Robolectric. Each test builds a fresh activity, loads the
 * ad settings and then adjusts single settings through AdEvents.set. It builds a plugin with
 * preloaded and drives it through its public show methods or through SDK listener objects read
 * from its private fields. Results come from the AdEvents record, the plugin's retryTimes counter
 * or the GWADSDK log tag. Preload work is posted from background threads with delays, so settle
 * must run before any assertion that depends on it.
 */
package com.brineria.gameworks_adsdk.gwadsdk_mintegral;

import static com.brineria.gameworks_adsdk.AdEvents.field;
import static com.brineria.gameworks_adsdk.AdEvents.idle;
import static com.brineria.gameworks_adsdk.AdEvents.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brineria.gameworks_adsdk.AdEvents;
import com.brineria.gameworks_adsdk.data.GWADLocalData;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.out.RewardVideoListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xyz.fenranix.koetayo2.cn.GameExtManager;
import xyz.fenranix.koetayo2.cn.GameRun;

@RunWith(RobolectricTestRunner.class)
public class GWADSDK_mintegralTest {
    private Activity activity;
    private final AdEvents rec = new AdEvents();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GWADLocalData.GetInstance().loadProperties(activity);
    }

    @Test
    public void gameInterstitialPlaysOnMintegralAndItsCloseReloads() throws Exception {
        // Starts the game side so its ad extension fragment exists; the interstitial priority of
        // 50 is meant to make the box pick Mintegral.
        GameRun.start();
        set("mintegral.inst.priority", "50");
        settle();
        // Clearing the log here keeps only the messages from the show and what follows it, so the
        // preload's own success message during settle cannot satisfy the check.
        ShadowLog.clear();

        GameExtManager.getInstance().getAdExtensionFragment().showInterstitial();
        idle(100);
        // Nothing reaches the game; the played ad's close loads the next interstitial.
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GWADSDK")) {
            logs.add(item.msg);
        }
        assertTrue(logs.contains("GWADSDK_mintegral::preloadAd: onInterstitialVideoLoadSuccess inst"));
    }

    @Test
    public void initNeedsAppKeyAndOneTypeAboveOne() throws Exception {
        set("mintegral.appkey", null);
        // With the app key removed, the preload is expected to leave no video ready.
        assertFalse(preloaded().isVideoAdAvaliable());

        // setUp runs again for a fresh activity and freshly loaded settings before the next case.
        setUp();
        set("mintegral.inst.priority", "1");
        set("mintegral.video.priority", "1");
        assertFalse(preloaded().isVideoAdAvaliable());

        // A banner priority above 1 lets init run; the preload then still loads at priority 1.
        set("mintegral.banner.priority", "2");
        GWADSDK_mintegral plugin = preloaded();
        assertTrue(plugin.isVideoAdAvaliable());
        assertEquals(2, rec.count("loaded mintegral"));
    }

    @Test
    public void loadFailuresShareOneRetryBudgetThatACloseRefills() throws Exception {
        GWADSDK_mintegral plugin = preloaded();
        // Both SDK listeners are read from private fields so that load failures can be injected as
        // if the SDK reported them.
        InterstitialVideoListener inst = (InterstitialVideoListener) field(plugin, "mAdInstListener");
        RewardVideoListener video = (RewardVideoListener) field(plugin, "mAdVideoListener");
        rec.events.clear();
        // This gives 8 failures against a budget of 6: the first 6 each schedule a reload, and the
        // last 2 find the budget empty, so retryTimes ends at 0 and 6 loads follow.
        for (int i = 0; i < 4; i++) {
            inst.onVideoLoadFail("no fill");
            video.onVideoLoadFail("no fill");
        }
        // This is checked before any idling, so the budget is spent when each failure is handled,
        // not when its reload runs.
        assertEquals(0, plugin.retryTimes);
        idle(100);
        assertEquals(8, rec.count("load failed mintegral"));
        assertEquals(6, rec.count("loaded mintegral"));

        // A closed interstitial is reported, refills the budget to 6 and spends one on its reload.
        plugin.showInstAd(activity);
        idle(100);
        assertEquals(1, rec.count("close mintegral"));
        assertEquals(5, plugin.retryTimes);
        assertEquals(7, rec.count("loaded mintegral"));
    }

    @Test
    public void onlyACompleteViewRewardsEveryViewClosesAFailedShowIsReportedAndReloads() throws Exception {
        GWADSDK_mintegral plugin = preloaded();
        plugin.showVideoAd(activity);
        // This is checked before idling, so readiness is expected to drop as soon as the show
        // starts, not when the close is processed.
        assertFalse(plugin.isVideoAdAvaliable());
        idle(100);
        // subList(2, 5) skips the two entries the show produces first; the reward entry carries
        // "1" where the other entries carry the plugin flag.
        assertEquals(Arrays.asList("reward 1", "close mintegral", "loaded mintegral"), rec.events.subList(2, 5));
        assertTrue(plugin.isVideoAdAvaliable());

        rec.events.clear();
        ((RewardVideoListener) field(plugin, "mAdVideoListener")).onAdClose(false, "1", 0f);
        idle(100);
        assertEquals(Arrays.asList("no reward mintegral 1", "failed mintegral 跳过广告展示 不获取奖励", "close mintegral", "loaded mintegral"), rec.events);

        rec.events.clear();
        ((RewardVideoListener) field(plugin, "mAdVideoListener")).onShowFail("no fill");
        idle(100);
        assertEquals(Arrays.asList("failed mintegral no fill", "loaded mintegral"), rec.events);
    }

    /**
     * Listeners are set before preloadAd so that events from the preload itself are recorded; rec
     * also serves as the preload listener.
     */
    private GWADSDK_mintegral preloaded() throws InterruptedException {
        GWADSDK_mintegral plugin = new GWADSDK_mintegral();
        plugin.initComponents(activity);
        plugin.setAdListener(rec);
        plugin.setAdRewardListener(rec);
        plugin.preloadAd(activity, rec);
        settle();
        return plugin;
    }

    /** Lets the preload's threads post their delayed loads (500 and 1500 ms) and lets them run. */
    private static void settle() throws InterruptedException {
        // Ten rounds give 10 × 50 = 500 ms of real time for the background threads to post, and 10
        // × 300 = 3000 ms of looper time, which covers the 1500 ms delay.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            idle(300);
        }
    }
}
