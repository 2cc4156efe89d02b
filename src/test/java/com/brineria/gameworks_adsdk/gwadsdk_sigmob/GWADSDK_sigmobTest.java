/*
 * Exercises the Sigmob plugin under Robolectric, mostly by invoking the listener held by the SDK's
 * shared WindRewardedVideoAd instance, which is read by reflection. That shared instance outlives
 * a single test, so each test first gives itself unique scene ids through scenes. It then builds
 * and preloads a plugin with the AdEvents recorder as every listener. Advancing the looper lets
 * loads, delayed retries and shows run. Assertions compare the recorded event sequences and
 * readiness flags.
 */
package com.brineria.gameworks_adsdk.gwadsdk_sigmob;

import static com.brineria.gameworks_adsdk.AdEvents.field;
import static com.brineria.gameworks_adsdk.AdEvents.idle;
import static com.brineria.gameworks_adsdk.AdEvents.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brineria.gameworks_adsdk.AdEvents;
import com.brineria.gameworks_adsdk.data.GWADLocalData;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import xyz.fenranix.koetayo2.cn.GameRun;

@RunWith(RobolectricTestRunner.class)
public class GWADSDK_sigmobTest {
    private Activity activity;
    private final AdEvents rec = new AdEvents();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GWADLocalData.GetInstance().loadProperties(activity);
    }

    @Test
    public void gameRewardedVideoPlaysOnSigmob() throws Exception {
        // With the Toutiao and Mintegral video priorities at 0, the game's rewarded video is
        // expected to fall through to Sigmob.
        GameRun.start();
        set("toutiao.video.priority", "0");
        set("mintegral.video.priority", "0");
        idle(100);

        assertEquals(Collections.singletonList("success"), AdEvents.showGameVideo());
    }

    @Test
    public void initNeedsAPriorityAboveOneAndPreloadAnAppId() throws Exception {
        scenes("skip");
        set("sigmob.inst.priority", "1");
        set("sigmob.video.priority", "1");
        GWADSDK_sigmob plugin = preloaded();
        // With both priorities at 1, init is expected not to run, so the show fails; the recorded
        // flag is "fail", not "sigmob".
        plugin.showVideoAd(activity);
        assertEquals(Collections.singletonList("failed fail not ready"), rec.events);

        setUp();
        // After setUp, scenes is applied again before the next plugin is built.
        scenes("skip");
        set("sigmob.appid", "0");
        plugin = preloaded();
        assertFalse(plugin.isVideoAdAvaliable());

        set("sigmob.appid", "200101");
        // The same plugin is preloaded again under another app id, without calling initComponents
        // again.
        plugin.preloadAd(activity, rec);
        idle(100);
        assertTrue(plugin.isInstAdAvaliable() && plugin.isVideoAdAvaliable());
    }

    @Test
    public void loadErrorsRetryAfterFiveSecondsAtMostFiveTimesInARow() throws Exception {
        scenes("retry");
        preloaded();
        WindRewardedVideoAdListener sdk = listener();
        rec.events.clear();
        // Six errors in a row are sent; only five reloads appear, none before the 5000 ms delay:
        // 4900 ms shows 0 and 100 ms more shows 5.
        for (int i = 0; i < 6; i++) {
            sdk.onVideoAdLoadError(new WindAdError(1, "no fill"), "retry-inst");
        }
        idle(4900);
        assertEquals(0, rec.count("loaded sigmob"));
        idle(100);
        assertEquals(5, rec.count("loaded sigmob"));

        // Those loads refilled the budget.
        sdk.onVideoAdLoadError(new WindAdError(1, "no fill"), "retry-video");
        // This single error is retried after 5000 ms, raising the total from 5 to 6.
        idle(5000);
        assertEquals(6, rec.count("loaded sigmob"));
    }

    @Test
    public void completeViewClosesAndRewardsSkippedViewFailsAndCloses() throws Exception {
        scenes("view");
        GWADSDK_sigmob plugin = preloaded();
        rec.events.clear();
        plugin.showVideoAd(activity);
        idle(100);
        // The close entry carries "adClose" rather than the plugin flag, and the reward is
        // recorded after the close.
        assertEquals(Arrays.asList("shown sigmob", "close adClose", "reward sigmob"), rec.events);
        assertFalse(plugin.isVideoAdAvaliable());
        // Readiness is back once 5000 ms of looper time has passed after the show.
        idle(5000);
        assertTrue(plugin.isVideoAdAvaliable());

        rec.events.clear();
        // A close with WindRewardInfo(false) is expected to report no reward, then a failed show,
        // then the close, in that order, without any idling.
        listener().onVideoAdClosed(new WindRewardInfo(false), "view-video");
        assertEquals(Arrays.asList("no reward fail reward not complete", "failed fail reward not complete", "close adClose"), rec.events);
    }

    /**
     * rec is registered as the show, reward and preload listener before preloading; 100 ms of
     * looper time then lets the preload finish.
     */
    private GWADSDK_sigmob preloaded() throws Exception {
        GWADSDK_sigmob plugin = new GWADSDK_sigmob();
        plugin.initComponents(activity);
        plugin.setAdListener(rec);
        plugin.setAdRewardListener(rec);
        plugin.preloadAd(activity, rec);
        idle(100);
        return plugin;
    }

    /** Scene ids of this test only: the SDK's shared ad object keeps what earlier tests loaded. */
    private static void scenes(String prefix) throws Exception {
        set("sigmob.inst.sceneid", prefix + "-inst");
        set("sigmob.video.sceneid", prefix + "-video");
    }

    private static WindRewardedVideoAdListener listener() throws Exception {
        // Reads the private listener field of the SDK's shared instance, through which the tests
        // send SDK callbacks to the plugin.
        return (WindRewardedVideoAdListener) field(WindRewardedVideoAd.sharedInstance(), "listener");
    }
}
