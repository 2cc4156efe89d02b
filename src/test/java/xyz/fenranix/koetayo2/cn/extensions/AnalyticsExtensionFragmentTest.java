/*
 * Checks the analytics extension through the TyrantdbGameTracker log lines; lastTrackerLog returns
 * the newest one, or an empty string when there are none. startAnalytics binds a fresh extension
 * to a bare activity, passing null as bind's first argument, and initialises it without going
 * through GameExtManager. The permission test instead uses the full game start.
 */
package xyz.fenranix.koetayo2.cn.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.brineria.gwjniutils.gwcoreutils.GWCoreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import xyz.fenranix.koetayo2.cn.AppActivity;
import xyz.fenranix.koetayo2.cn.GameRun;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsExtensionFragmentTest {

    private static String lastTrackerLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TyrantdbGameTracker");
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    private static AnalyticsExtensionFragment startAnalytics(Activity activity) {
        AnalyticsExtensionFragment analytics = new AnalyticsExtensionFragment();
        analytics.bind(null, activity);
        analytics.initialize();
        return analytics;
    }

    @Test
    public void gameStartStartsTheTrackerFromTapdbConfAndPassesStopAndResume() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnalyticsExtensionFragment analytics = startAnalytics(activity);

        // The user id is "android" followed by the device CRC. It appears twice in the expected
        // line, once as the user and once at the end of the user's fields.
        String user = "android" + GWCoreUtils.getDeviceCRC(activity);
        assertEquals("setServer app=koetayo2tapdb channel=pujia8 version=1.0 flag=true user=" + user
                + "/TGTTypeRegistered/TGTSexMale/0/" + user + " level=1 server=Android session=active", lastTrackerLog());
        assertEquals("pujia8", analytics.getChannelName());

        analytics.onStop();
        // Stop and resume change only the session state, from stopped to active. The line is
        // passed as the message so a failure shows what was logged.
        assertTrue(lastTrackerLog(), lastTrackerLog().startsWith("onStop ") && lastTrackerLog().endsWith("session=stopped"));
        analytics.onResume();
        assertTrue(lastTrackerLog(), lastTrackerLog().startsWith("onResume ") && lastTrackerLog().endsWith("session=active"));
    }

    @Test
    public void aPermissionResultGivenToTheGameActivityReachesTheTracker() throws Exception {
        AppActivity game = GameRun.start().get();
        // The request code 7 and the denied grant are echoed in the tracker line, which shows that
        // AppActivity passes the result on to the analytics extension.
        game.onRequestPermissionsResult(7, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(lastTrackerLog(), lastTrackerLog().startsWith(
                "onRequestPermissionsResult 7 android.permission.WRITE_EXTERNAL_STORAGE=denied "));
    }

    @Test
    public void trackerVersionIsZeroPointZeroWithoutAVersionName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty versionName gives a version of 0.0 rather than an empty value. Without this
        // change, the first test sees 1.0.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "";
        startAnalytics(activity);
        assertTrue(lastTrackerLog(), lastTrackerLog().contains(" version=0.0 "));
    }
}
