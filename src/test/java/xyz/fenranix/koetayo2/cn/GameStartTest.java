/*
 * Starts the game activity through GameRun and uses Robolectric's captured log to check three
 * things: the analytics, channel and ad extensions were initialised in that order, the channel
 * plugin is pujia8, and resume reached both the channel and the tracker. It then uses reflection
 * to replace GameExtManager's three extension fields with recorders that append to calls. Next it
 * drives the activity through pause, stop, start, resume and destroy. The expected list shows each
 * step reaching ad, then analytics, then channel.
 */
package xyz.fenranix.koetayo2.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import xyz.fenranix.koetayo2.cn.extensions.AdExtensionFragment;
import xyz.fenranix.koetayo2.cn.extensions.AnalyticsExtensionFragment;
import xyz.fenranix.koetayo2.cn.extensions.ChannelExtensionFragment;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void gameActivityInitialisesTheExtensionsInOrderAndForwardsItsLifecycle() throws Exception {
        ActivityController<AppActivity> game = GameRun.start();
        GameExtManager manager = GameExtManager.getInstance();

        // Joins every captured log item as a "tag:msg" line, so indexOf gives the first position
        // of each marker. Passing logs as the assertion message prints the whole log when the test
        // fails.
        String logs = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            logs += item.tag + ":" + item.msg + "\n";
        }
        int analytics = logs.indexOf("TyrantdbGameTracker:init");
        int channel = logs.indexOf("Initalize ChannelSDK_pujia8");
        int ads = logs.indexOf("GWADBox: plugin");
        // A missing marker gives -1 and breaks the chain. For example, with analytics at 10 and
        // channel at -1, the check analytics < channel fails.
        assertTrue(logs, analytics >= 0 && analytics < channel && channel < ads);
        assertEquals("pujia8", manager.getChannelExtensionFragment().getChannelPluginName());
        assertTrue(logs, logs.contains("ChannelSDK_pujia8:onResume()") && logs.contains("TyrantdbGameTracker:onResume "));

        set(manager, "analyticsExtensionFragment", new AnalyticsExtensionFragment() {
            public void onStart() { calls.add("analytics start"); }
            public void onStop() { calls.add("analytics stop"); }
            public void onPause() { calls.add("analytics pause"); }
            public void onResume() { calls.add("analytics resume"); }
            public void onDestory() { calls.add("analytics destroy"); }
        });
        set(manager, "channelExtensionFragment", new ChannelExtensionFragment() {
            public void onStart() { calls.add("channel start"); }
            public void onStop() { calls.add("channel stop"); }
            public void onPause() { calls.add("channel pause"); }
            public void onResume() { calls.add("channel resume"); }
            public void onDestory() { calls.add("channel destroy"); }
        });
        set(manager, "adExtensionFragment", new AdExtensionFragment() {
            public void onStart() { calls.add("ad start"); }
            public void onStop() { calls.add("ad stop"); }
            public void onPause() { calls.add("ad pause"); }
            public void onResume() { calls.add("ad resume"); }
            public void onDestory() { calls.add("ad destroy"); }
        });
        // The recorders are installed only after setup, so the lifecycle calls made during setup
        // are not recorded. Each of the five steps then adds three entries, fifteen in all.
        game.pause().stop().start().resume().destroy();
        assertEquals("[ad pause, analytics pause, channel pause, ad stop, analytics stop, channel stop,"
                + " ad start, analytics start, channel start, ad resume, analytics resume, channel resume,"
                + " ad destroy, analytics destroy, channel destroy]", calls.toString());
    }

    /**
     * getDeclaredField finds the field whatever its access, and setAccessible lets set write it
     * even when it is not public.
     */
    private static void set(GameExtManager manager, String name, Object value) throws Exception {
        Field field = GameExtManager.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(manager, value);
    }
}
