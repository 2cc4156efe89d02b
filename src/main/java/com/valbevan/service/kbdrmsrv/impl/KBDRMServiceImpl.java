/*
 * Decides at run time whether the host app may keep running, from two JSON responses fetched over
 * HTTP. If either check fails, it shows a dialog whose only button opens a URL and then exits the
 * app. initialize must run first to set the game id, bundle name and current version. simpleCheck
 * then resets the shared state and schedules two timer-thread requests, at 500 ms and at 2000 ms.
 * Each successful response is parsed into a result object stored on the instance and then triggers
 * fastCheck. The dialogShown flag limits each simpleCheck round to one dialog, and isQuitRequested
 * stops further dialogs once exit has been scheduled.
 */
package com.valbevan.service.kbdrmsrv.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.brineria.gwjniutils.gwcoreutils.apk.GWApkUtils;
import com.brineria.gwjniutils.gwcoreutils.ui.MaterialDialog;
import com.valbevan.service.kbdrmsrv.KBDRMService;
import com.valbevan.service.kbdrmsrv.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class KBDRMServiceImpl {


    /**
     * Lazily created by getInstance on its first call.
     */
    private static KBDRMServiceImpl mInstance;
    private String m_GameId;
    private String m_BundleName;
    private String m_VersionId;
    private boolean isInitialized;

    /**
     * Once set by quitApp, it stays true for the life of this instance, which suppresses every
     * later dialog and exit request.
     */
    private boolean isQuitRequested;

    public KBDRMServiceImpl() {
        m_GameId = "0";
        m_BundleName = "";
        m_VersionId = "1.0";
        this.isInitialized = false;
        this.isQuitRequested = false;
    }

    /**
     * Parsed version-update response. checkFailed is true only when a forced update to a newer
     * version is demanded.
     */
    public class RespChannelUpdate {
        public String msg;
        public String force_update;
        public String last_client_version;
        public String download_url;
        public boolean checkFailed = false;
    }
    /**
     * Parsed install-check response holding package names. checkFailed is true when no expected
     * app is installed or an undesirable one is. openUrl is the button target and is never
     * overwritten by parsing.
     */
    public class RespInstallAppData {
        public String[] expected;
        public String[] undesirable;
        public boolean checkFailed = false;
        public String openUrl = "https://www.channel.example/";
    };

    private RespInstallAppData m_RespInstallAppData;
    private RespChannelUpdate m_RespChannelUpdate;

    public static KBDRMServiceImpl getInstance() {
        if (mInstance == null) {
            mInstance = new KBDRMServiceImpl();
        }
        return mInstance;
    }

    /**
     * An empty bundleName falls back to the activity's package name. An empty versionName is read
     * from KBDRMService.getVersionCode instead. If that throws, the earlier value, "1.0" by
     * default, is kept.
     */
    public void initialize(Activity activity, String gameId,String bundleName, String versionName ) {

        m_GameId = gameId;
        m_BundleName = bundleName;
        if (TextUtils.isEmpty(m_BundleName)) {
            m_BundleName = activity.getPackageName();
        }

        if (TextUtils.isEmpty(versionName)) {
            try {
                m_VersionId = KBDRMService.getVersionCode(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            m_VersionId = versionName;
        }

        Log.w("KBDRM", String.format("[Current Version] %s", m_VersionId));
        Log.w("KBDRM", String.format("[Current BundleId] %s", m_BundleName));
        Log.w("KBDRM", String.format("[Current GameId] %s", m_GameId));
        this.isInitialized = true;
    }

    /**
     * Returns without doing anything when there is no network, initialize has not run, or the
     * activity is finishing.
     */
    public void simpleCheck(final Activity activity) {

        boolean has_network = HttpHelper.IsNetworkConnected(activity);

        if ((!has_network)) {
            return;
        }

        if (!this.isInitialized) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        // Clears the previous round's results, so an old failure cannot raise a dialog during this
        // round.
        dialogShown = false;
        m_RespInstallAppData = null;
        m_RespChannelUpdate = null;

        // Runs the install check 500 ms after the call, on a Timer thread.
        startCoroutine(new TimerTask() {
            @Override
            public void run() {

                Map<String, String> params = new HashMap<>();
                params.put("gid", m_GameId);

                HttpHelper.getUrlRequest("https://events.channel.example/channel/api.php", params, new INetworkEventCallback() {
                    @Override
                    public void OnSuccess(Map<String, String> data) {
                        String strResult = data.get("result");
                        m_RespInstallAppData = checkDRM(activity, strResult);
                        fastCheck(activity);
                    }

                    @Override
                    public void OnFail(Map<String, String> errdata) {

                    }
                });
            }
        }, 500);

        // Runs the version check 2000 ms after the call. Its response is keyed by the bundle name,
        // not the game id.
        startCoroutine(new TimerTask() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("p", "android");
                params.put("b", m_BundleName);
                params.put("f", "json");

                HttpHelper.getUrlRequest("https://www.publisher.example/ads/", params, new INetworkEventCallback() {
                    @Override
                    public void OnSuccess(Map<String, String> data) {

                        String strResult = data.get("result");
                        m_RespChannelUpdate = checkVersionUpdate(activity, strResult);
                        fastCheck(activity);
                    }

                    @Override
                    public void OnFail(Map<String, String> errdata) {

                    }
                });
            }
        }, 2000);
    }

    /**
     * Set before the UI runnable is posted, so the second response cannot queue a second dialog
     * while the first is pending.
     */
    boolean dialogShown = false;

    /**
     * Called once per successful response, so it may see only one result or both. Within a single
     * call the install check is tested first and wins if both have failed.
     */
    public void fastCheck(final Activity activity) {

        if (this.isQuitRequested) {
            return;
        }


        if (!dialogShown && m_RespInstallAppData != null && m_RespInstallAppData.checkFailed) {
            dialogShown = true;

            final String openUrl = m_RespInstallAppData.openUrl;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String title = activity.getString(R.string.kbdrmsrv_title);
                    String content = activity.getString(R.string.kbdrmsrv_kb_desc);
                    String btnText = activity.getString(R.string.kbdrmsrv_kb_btn);

                    final MaterialDialog mMaterialDialog = new MaterialDialog(activity);
                    mMaterialDialog.setTitle(title)
                            .setMessage(content)
                            .setNegativeButton(btnText,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mMaterialDialog.dismiss();
                                            openUrl(activity, openUrl);
                                            quitApp();
                                        }
                                    });
                    mMaterialDialog.setCanceledOnTouchOutside(false);
                    // The finishing check happens on the UI thread at show time. dialogShown stays
                    // true even when the dialog is skipped.
                    if (!activity.isFinishing()) {
                        mMaterialDialog.show();
                    }
                }
            });
        }

        // Reached with dialogShown still false only when the install check passed or has not
        // arrived yet.
        if (!dialogShown && m_RespChannelUpdate != null && m_RespChannelUpdate.checkFailed) {
            dialogShown = true;

            final String openUrl = m_RespChannelUpdate.download_url;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String title = activity.getString(R.string.kbdrmsrv_title);
                    String content = activity.getString(R.string.kbdrmsrv_update_desc);
                    String btnText = activity.getString(R.string.kbdrmsrv_update_btn);

                    final MaterialDialog mMaterialDialog = new MaterialDialog(activity);
                    mMaterialDialog.setTitle(title)
                            .setMessage(content)
                            .setNegativeButton(btnText,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mMaterialDialog.dismiss();
                                            openUrl(activity,openUrl);
                                            quitApp();
                                        }
                                    });
                    mMaterialDialog.setCanceledOnTouchOutside(false);
                    if (!activity.isFinishing()) {
                        mMaterialDialog.show();
                    }
                }
            });
        }
    }

    /**
     * Opens the URL with a generic ACTION_VIEW intent, so the system picks which app handles it.
     */
    private void openUrl(Activity activity, String openUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(openUrl);
        intent.setData(content_url);
        activity.startActivity(intent);

    }

    /**
     * Guarded so repeated button taps schedule only one exit. The exit runs 2 seconds later on a
     * timer thread.
     */
    private void quitApp() {
        if (this.isQuitRequested) {
            return;
        }
        this.isQuitRequested = true;

        startCoroutine(new TimerTask() {
            @Override
            public void run() {
                GWApkUtils.execApplicationQuit();
            }
        }, 2000);

    }

    /**
     * Each call creates its own Timer, so every task runs once on a separate background thread,
     * never on the UI thread.
     */
    private static void startCoroutine(final TimerTask task, int delay) {
        final Timer timer = new Timer();
        timer.schedule(task, delay);
    }


    /**
     * Parses the expected and undesirable package lists and checks them against the installed
     * apps. checkFailed starts false, so a JSONException leaves the result passing. A valid reply
     * that is not a JSON object, such as an array, leaves both lists empty and so fails.
     */
    private RespInstallAppData checkDRM(Activity activity, String strResponseData) {
        RespInstallAppData result = new RespInstallAppData();
        try {
            result.checkFailed = false;
            ArrayList<String> expected = new ArrayList<String>();
            ArrayList<String> undesirable = new ArrayList<String>();

            // The tokener is used to test whether the top-level value is an object before parsing
            // it again as a JSONObject. Empty entries in either array are skipped.
            if (new JSONTokener(strResponseData).nextValue() instanceof JSONObject) {
                JSONObject data = new JSONObject(strResponseData);
                JSONArray expectArr = data.optJSONArray("expected");
                if (expectArr != null) {
                    for (int o = 0; o < expectArr.length(); o++) {
                        String name = expectArr.optString(o);
                        if (!TextUtils.isEmpty(name)) {
                            expected.add(name);
                        }
                    }
                }
                JSONArray undesirableArr = data.optJSONArray("undesirable");
                if (undesirableArr != null) {
                    for (int o = 0; o < undesirableArr.length(); o++) {
                        String name = undesirableArr.optString(o);
                        if (!TextUtils.isEmpty(name)) {
                            undesirable.add(name);
                        }
                    }
                }

                result.expected = expected.toArray(new String[0]);
                result.undesirable = undesirable.toArray(new String[0]);
            }

            // Stops at the first installed expected package. With expected ["a","b"], having only
            // "b" installed is enough.
            boolean hasExpected = false;
            if (expected.size() > 0) {
                for (String name : expected) {
                    if (GWApkUtils.isAppOnDevice(activity, name)) {
                        Log.w("KBDRM", "[Check]App " + name + "is on device.");
                        hasExpected = true;
                        break;
                    }
                }
            }

            // Undesirable packages are looked at only once an expected one is found. Without an
            // expected app, the check has already failed.
            boolean hasDanger = false;
            if (hasExpected && undesirable.size() > 0) {
                for (String name : undesirable) {
                    if (GWApkUtils.isAppOnDevice(activity, name)) {
                        Log.e("KBDRM", "[Error]App " + name + "is on device.");
                        hasDanger = true;
                        break;
                    }
                }
            }

            // For example, with expected ["a"] and undesirable ["c"]: "a" alone passes, "a" and
            // "c" together fail, and neither installed fails.
            if (hasDanger || (!hasExpected)) {
                result.checkFailed = true;
            } else {
                result.checkFailed = false;
            }

        } catch (JSONException e) {
        }
        return result;
    }


    /**
     * Fails only when the "result" object inside "channel_update" has force_update equal to "1"
     * and last_client_version is newer than m_VersionId. A JSONException leaves it passing.
     */
    private RespChannelUpdate checkVersionUpdate(Activity activity, String strResponseData) {
        RespChannelUpdate result = new RespChannelUpdate();
        result.checkFailed = false;
        try {
            if (new JSONTokener(strResponseData).nextValue() instanceof JSONObject) {
                JSONObject data = new JSONObject(strResponseData);
                JSONObject channelData = data.optJSONObject("channel_update");
                String code = channelData.optString("code");
                JSONObject value = channelData.optJSONObject("result");
                String msg = "";
                String forceUpdate = "0";
                String lastClientVersion = "1.0";
                String downloadUrl = "";

                // With no "result" object, the defaults are force_update "0" and version "1.0", so
                // the check passes. Keys missing from a present object read as empty strings
                // through optString.
                if (value != null) {
                    msg = value.optString("msg");
                    forceUpdate = value.optString("force_update");
                    lastClientVersion = value.optString("last_client_version");
                    downloadUrl = value.optString("download_url");
                }

                result.msg = msg;
                result.force_update = forceUpdate;
                result.last_client_version = lastClientVersion;
                result.download_url = downloadUrl;

                FVersion last_client_version = new FVersion(result.last_client_version);

                // With force_update "0", or empty, no version gap can fail the check. With "1",
                // the outcome depends on FVersion.isLargeThan against the version that initialize
                // stored.
                if (result.force_update.equals("1")
                        && last_client_version.isLargeThan(m_VersionId)) {
                    result.checkFailed = true;
                } else {
                    result.checkFailed = false;
                }

            }
        } catch (
                JSONException e) {
        }
        return result;
    }


}
