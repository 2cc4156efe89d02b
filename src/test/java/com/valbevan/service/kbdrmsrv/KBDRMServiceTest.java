/*
 * Tests KBDRMService's channel check and update check against routes on StandInServer, using a
 * plain Robolectric activity. A check run sends a licence request and an update request. The
 * licence answer lists expected and undesirable package names, which are compared with the
 * installed packages. The update answer can force an update when it names a newer version, and a
 * failed check shows a dialog. Each test resets the service singleton and the server routes and
 * waits by idling the main looper, because answers arrive from other threads; the private parse
 * methods are called by reflection.
 */
package com.valbevan.service.kbdrmsrv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.brineria.gameworks_payment_java.Elysium;
import com.valbevan.service.kbdrmsrv.impl.KBDRMServiceImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import xyz.fenranix.koetayo2.cn.GameRun;

@RunWith(RobolectricTestRunner.class)
public class KBDRMServiceTest {
    /**
     * Package names installed into the shadow package manager to make the channel check pass or
     * fail.
     */
    private static final String INSTALLER = "com.example.installer";
    private static final String CRACKER = "com.example.cracker";

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // The service is a process-wide singleton; each test starts from a fresh one.
        GameRun.reset(KBDRMServiceImpl.class, "mInstance");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void restoreServer() {
        // Removes the routes this test added, so later tests see the server's own answers again.
        StandInServer.reset();
    }

    /** Answers the path with body from this test, recording each request's query. */
    private List<String> answer(String path, final String body) throws Exception {
        final List<String> queries = new CopyOnWriteArrayList<>();
        StandInServer.route(path, exchange -> {
            // getRawQuery keeps the query undecoded, so it is compared exactly as sent.
            queries.add(exchange.getRequestURI().getRawQuery());
            StandInServer.respond(exchange, 200, body);
        });
        return queries;
    }

    /**
     * Idles the main looper every 20 ms until the condition holds or time runs out, and returns
     * the final state instead of failing; given a condition that stays false, it just lets time
     * pass while posted work runs.
     */
    private static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** Dialogs shown on this test's activity (timers of other tests may show theirs on older ones). */
    private List<Dialog> dialogs() {
        List<Dialog> mine = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Each dialog's context wraps the activity it was shown on, so the base context
            // identifies the owner.
            if (((ContextWrapper) dialog.getContext()).getBaseContext() == activity) {
                mine.add(dialog);
            }
        }
        return mine;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void install(String packageName) {
        // A bare PackageInfo is enough for lookups by that package name to find it.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void fastSafeCheckShowsTheRefusedChannelDialogWhoseButtonOpensTheUrlAndQuits() throws Exception {
        // With the server's own answers, the fast check ends in the refused-channel dialog.
        Elysium.Initalize(activity);
        Elysium.FastSafeCheck();
        // The licence answer comes after 500 ms, the update answer (no forced update) after 2 s.
        assertTrue(waitFor(() -> !dialogs().isEmpty(), 5000));
        // Gives the update answer time to arrive, so the count of one shows that it added no
        // dialog.
        waitFor(() -> false, 2500);
        assertEquals(1, dialogs().size());
        Dialog dialog = dialogs().get(0);
        assertEquals(activity.getString(R.string.kbdrmsrv_title), text(dialog, android.R.id.title));
        assertEquals(activity.getString(R.string.kbdrmsrv_kb_desc), text(dialog, android.R.id.message));
        assertEquals(activity.getString(R.string.kbdrmsrv_kb_btn), text(dialog, android.R.id.button2));
        // The dialog cannot be closed with back or an outside touch.
        assertFalse(shadowOf(dialog).isCancelable());

        // The button closes the dialog and opens the channel page with ACTION_VIEW; the process is
        // killed only later, within four seconds.
        dialog.findViewById(android.R.id.button2).performClick();
        assertFalse(dialog.isShowing());
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://www.channel.example/", browse.getDataString());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(waitFor(() -> ShadowProcess.wasKilled(Process.myPid()), 4000));
    }

    @Test
    public void simpleCheckSendsNothingBeforeInitializeWithoutNetworkOrOnAFinishingActivity() throws Exception {
        // None of the three calls below may send a licence request: before initialize, with no
        // active network, and on a finishing activity.
        List<String> licence = answer("/channel/api.php", "{\"expected\":[],\"undesirable\":[]}");
        KBDRMService.simpleCheck(activity);

        KBDRMService.initialize(activity, "koetayo2");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With the active network cleared the service sees no connection; restoring it afterwards
        // leaves the finishing activity as the only thing stopping the third call.
        shadowOf(cm).setActiveNetworkInfo(null);
        KBDRMService.simpleCheck(activity);

        shadowOf(cm).setActiveNetworkInfo(network);
        activity.finish();
        KBDRMService.simpleCheck(activity);

        // The 1.2 s wait gives any request time to reach the route before the empty list is
        // checked.
        waitFor(() -> false, 1200);
        assertTrue(licence.isEmpty());
    }

    @Test
    public void updateDialogShowsOnlyWhenTheChannelCheckPassesAndEachRunShowsOneDialog() throws Exception {
        // Installing the only expected package lets the channel check pass, so the forced update
        // answer decides which dialog shows.
        install(INSTALLER);
        List<String> licence = answer("/channel/api.php", "{\"expected\":[\"" + INSTALLER + "\"]}");
        List<String> ads = answer("/ads/", "{\"channel_update\":{\"code\":\"0\",\"result\":{\"force_update\":\"1\","
                + "\"last_client_version\":\"2.0\",\"download_url\":\"https://www.publisher.example/download/\"}}}");
        KBDRMService.initialize(activity, "koetayo2");
        KBDRMService.simpleCheck(activity);
        assertTrue(waitFor(() -> !dialogs().isEmpty(), 4000));
        // The licence request carries only the game id; the lookaheads let p, b and f appear in
        // any order among the update query's other parameters.
        assertEquals("gid=koetayo2", licence.get(0));
        assertTrue(ads.get(0), ads.get(0).matches("(?=.*\\bp=android\\b)(?=.*\\bb=xyz\\.fenranix\\.koetayo2\\.cn\\b)(?=.*\\bf=json\\b).*"));
        Dialog update = dialogs().get(0);
        assertEquals(activity.getString(R.string.kbdrmsrv_update_desc), text(update, android.R.id.message));
        assertEquals(activity.getString(R.string.kbdrmsrv_update_btn), text(update, android.R.id.button2));

        // Both checks failing in one run still give one dialog: the channel check's.
        answer("/channel/api.php", "{\"expected\":[]}");
        // Replacing the route with an empty expected list makes the channel check fail, while the
        // update answer still forces an update.
        KBDRMService.simpleCheck(activity);
        // Waiting for the second update request means both checks of this run have answered before
        // the dialogs are counted.
        waitFor(() -> ads.size() == 2, 4000);
        waitFor(() -> false, 300);
        // Two dialogs in all: the earlier update dialog, plus one from this run, which is the
        // channel dialog.
        assertEquals(2, dialogs().size());
        assertEquals(activity.getString(R.string.kbdrmsrv_kb_desc), text(dialogs().get(1), android.R.id.message));
    }

    private static Object check(String method, Activity activity, String response) throws Exception {
        // Finds a private method taking an Activity and a response string and calls it on the
        // current singleton, returning the parsed response object.
        Method check = KBDRMServiceImpl.class.getDeclaredMethod(method, Activity.class, String.class);
        check.setAccessible(true);
        return check.invoke(KBDRMServiceImpl.getInstance(), activity, response);
    }

    private boolean channelCheckFails(String response) throws Exception {
        return ((KBDRMServiceImpl.RespInstallAppData) check("checkDRM", activity, response)).checkFailed;
    }

    private boolean updateCheckFails(String force, String lastVersion) throws Exception {
        // Builds an update answer with code 0 and the given force flag and newest version.
        String response = "{\"channel_update\":{\"code\":\"0\",\"result\":{\"force_update\":\"" + force
                + "\",\"last_client_version\":\"" + lastVersion + "\"}}}";
        return ((KBDRMServiceImpl.RespChannelUpdate) check("checkVersionUpdate", activity, response)).checkFailed;
    }

    @Test
    public void channelCheckNeedsAnExpectedPackageAndNoUndesirableOne() throws Exception {
        // An empty name and a package that is not installed do not count; one installed expected
        // package is enough, while a non-object answer or an installed undesirable package fails
        // the check.
        String lists = "{\"expected\":[\"\",\"com.example.missing\",\"" + INSTALLER + "\"],\"undesirable\":[\"" + CRACKER + "\"]}";
        assertTrue(channelCheckFails(lists));
        install(INSTALLER);
        assertFalse(channelCheckFails(lists));
        assertTrue(channelCheckFails("[\"" + INSTALLER + "\"]"));
        install(CRACKER);
        assertTrue(channelCheckFails(lists));
    }

    @Test
    public void updateIsForcedOnlyByFlagOneAndANumericallyLargerVersion() throws Exception {
        // The last initialize argument, 1.9, is the version the answers are compared with.
        KBDRMServiceImpl.getInstance().initialize(activity, "koetayo2", "", "1.9");
        // Versions are compared part by part as numbers: 1.10 is above 1.9 and forces an update,
        // 1.9.0 counts as equal and 1.8.12 as lower, and flag 2 does not force even with 2.0.
        assertTrue(updateCheckFails("1", "1.10"));
        assertFalse(updateCheckFails("1", "1.9.0"));
        assertFalse(updateCheckFails("1", "1.8.12"));
        assertFalse(updateCheckFails("2", "2.0"));
        // An answer with no result object does not fail the check.
        assertFalse(((KBDRMServiceImpl.RespChannelUpdate) check("checkVersionUpdate", activity,
                "{\"channel_update\":{\"code\":\"0\"}}")).checkFailed);
    }

    @Test
    public void bundleChannelAndVersionComeFromMetaDataAndPackageWithTheirFallbacks() {
        assertEquals("xyz.fenranix.koetayo2.cn", KBDRMService.GetBundleID(activity));
        assertEquals("pujia8", KBDRMService.GetChannelID(activity));
        assertEquals("1", KBDRMService.getVersionCode(activity));
        assertEquals("1.0", KBDRMService.getVersionName(activity));
        // A null context gives null for the bundle id but "unknown" for the channel.
        assertNull(KBDRMService.GetBundleID(null));
        assertEquals("unknown", KBDRMService.GetChannelID(null));

        // Editing the shadow package's meta-data in place changes what later calls read: with the
        // channel key removed the channel falls back to "unknown", and with the bundle key removed
        // the bundle id falls back to the package name.
        Bundle meta = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
        meta.putString("gameworks_bundle_id", "com.example.bundle");
        meta.remove("gameworks_channel_name");
        assertEquals("com.example.bundle", KBDRMService.GetBundleID(activity));
        assertEquals("unknown", KBDRMService.GetChannelID(activity));
        meta.remove("gameworks_bundle_id");
        assertEquals(activity.getPackageName(), KBDRMService.GetBundleID(activity));
    }
}
