/*
 * Each test starts the game afresh through GameRun, takes the ad extension from GameExtManager and
 * clears the log, so log checks see only what the test itself causes. settle alternates real
 * sleeps, which let background loader threads post their work, with 500 ms steps of the main
 * looper, which runs what they posted. logged looks for one exact GWADSDK message. The reward
 * callback counts successes in calls[0] and failures in calls[1].
 */
package xyz.fenranix.koetayo2.cn.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import xyz.fenranix.koetayo2.cn.GameExtManager;
import xyz.fenranix.koetayo2.cn.GameRun;

/**
 * The ads the way the game runs them: the game activity, GameExtManager's ad extension,
 * GWADBox with the plugins of the ad settings asset, on the SDK stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AdExtensionFragmentTest {
    private Activity activity;
    private AdExtensionFragment ads;
    /**
     * Index 0 counts onShowSuccess and index 1 counts onShowFail.
     */
    private final int[] calls = new int[2];
    private final IMovieRewardCallback callback = new IMovieRewardCallback() {
        @Override
        public void onShowSuccess() { calls[0]++; }

        @Override
        public void onShowFail() { calls[1]++; }
    };

    @Before
    public void startGame() throws Exception {
        activity = GameRun.start().get();
        ads = GameExtManager.getInstance().getAdExtensionFragment();
        // Clearing here means that log lines from start-up cannot satisfy a later logged check.
        ShadowLog.clear();
    }

    /** Lets the plugins' loader threads post and runs the main looper 5 s on. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GWADSDK")) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void adConfigFetchSetsInstServerCountFromTheChannelsShowRate() throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        // InstServerCount starts at 4 and changes only when the ad config fetch answers on another
        // thread. The loop polls for up to 5 s of real time.
        while (ads.InstServerCount == 4 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        // ads.json: pujia8 (TapdbConf.json's channel) -> "3".
        assertEquals(3, ads.InstServerCount);

        // A failed fetch keeps 4.
        final CountDownLatch answered = new CountDownLatch(1);
        // This replaces the /ads/ route with a 503 answer whose body would otherwise give 3. The
        // latch counts down after the answer is sent.
        StandInServer.route("/ads/", exchange -> {
            StandInServer.respond(exchange, 503, "{\"cfg_show_rate\":\"3\"}");
            answered.countDown();
        });
        try {
            // Builds a new game whose config fetch hits the 503 route. Because startGame reassigns
            // ads, the assertion below reads the new extension.
            startGame();
            assertTrue(answered.await(5, TimeUnit.SECONDS));
            // The short sleep gives the fetch callback time to run after the answer. The value
            // must still be 4, which shows that the body of a failed status is ignored.
            Thread.sleep(200);
            assertEquals(4, ads.InstServerCount);
        } finally {
            // Restores the default routes even if an assertion fails, so later tests are not
            // affected.
            StandInServer.reset();
        }
    }

    @Test
    public void rewardedVideoPlaysOnTheHighestVideoPriorityAndReportsSuccessOnClose() throws Exception {
        settle();
        assertTrue(ads.isRewardPrepared());
        ads.showVideoAd(callback);
        settle();
        // mintegral has the highest video priority; its close after a complete view is the success.
        assertTrue(logged("onShowSuccessCallback:mintegral"));
        assertEquals(1, calls[0]);
        assertEquals(0, calls[1]);

        // With the default network marked inactive, isRewardPrepared turns false even though a
        // video was shown, so it depends on the network state.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        assertFalse(ads.isRewardPrepared());
    }

    @Test
    public void interstitialShowsOnTheHighestInstPriorityAndNeverFiresThePendingRewardCallback() throws Exception {
        settle();
        // The video request leaves a reward callback pending before the interstitial. Neither
        // counter moving shows that the interstitial's show and close do not complete that
        // callback.
        ads.showVideoAd(callback);
        ads.showInterstitial();
        settle();
        // toutiao has the highest inst priority; its full screen video reports show and close.
        assertTrue(logged("onShowSuccessCallback:toutiao"));
        assertEquals(0, calls[0] + calls[1]);
    }

    @Test
    public void bannerGoesOnTheContentRootAtTheGravitySetAndHideRemovesIt() throws Exception {
        ViewGroup root = activity.findViewById(android.R.id.content);
        ads.setBannerLayoutGravity(Gravity.TOP);
        ads.showBannerAd();
        settle();
        assertEquals(1, root.getChildCount());
        FrameLayout container = (FrameLayout) root.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);
        // Portrait: the screen's width at 600:90.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, params.width);
        // The division is integer division. For example, a width of 720 px gives a height of 720 *
        // 90 / 600 = 108.
        assertEquals(width * 90 / 600, params.height);
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
        // The content root, and so a banner at TOP, starts below the action bar.
        int[] at = new int[2];
        root.getLocationInWindow(at);
        // The container's position inside the root is not checked; the root's own top offset must
        // equal the action bar height.
        assertTrue(at[1] > 0 && at[1] == activity.getActionBar().getHeight());

        ads.hideBannerAd();
        settle();
        // Hiding removes the container from the root; it is not just made invisible.
        assertEquals(0, root.getChildCount());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-mdpi")
    public void landscapeBannerIsSizedFromAnHeightOf90In1136OfTheWidth() throws Exception {
        // There is no settle before the check, so the container must be attached during
        // showBannerAd itself. Since no gravity was set, it defaults to BOTTOM.
        ads.showBannerAd();
        ViewGroup root = activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) root.getChildAt(0).getLayoutParams();
        // Height 90/1136 of 640 px = 50, width 50 * 600 / 90 = 333.
        assertEquals(50, params.height);
        assertEquals(333, params.width);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
    }
}
