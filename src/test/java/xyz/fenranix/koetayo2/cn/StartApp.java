package xyz.fenranix.koetayo2.cn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import standin.StandInServer;

/**
 * The README's start command: launches the launcher activity under Robolectric with the stand-in
 * server running, lets its 6 s pass on the main looper, starts the activity it hands on to and
 * prints the app's log lines and the activity in front. Not part of the test run (no Test suffix).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static final String TAG = "StartApp";

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Activity front = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Log.i(TAG, front.getClass().getName() + " started");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && front.isFinishing()) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            front = Robolectric.buildActivity(cls, next).setup().get();
        }
        // Let the extensions' network work and timers finish.
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        Log.i(TAG, "in front: " + front.getClass().getName());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (!item.tag.equals("LifecycleMonitor") && !item.tag.equals("OverlayConfig")) {
                System.out.println("--VDIWEA".charAt(item.type) + "/" + item.tag + ": " + item.msg);
            }
        }
    }
}
