/*
 * Sets up the TapDB game tracker from a JSON config in the app's assets and exposes the channel
 * name found there to the other extensions. initialize does all its work in one task on the UI
 * thread. That task loads the config into a map, takes the channel, starts the tracker with the
 * app ID, channel and app version, and then registers a device-based user. Only stop, resume and
 * permission results are forwarded to the tracker; the other lifecycle hooks do nothing.
 */
package xyz.fenranix.koetayo2.cn.extensions;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.brineria.gameworks_adsdk.utils.FrameworkUtils;
import com.brineria.gwjniutils.gwcoreutils.GWCoreUtils;
import com.xindong.tyrantdb.TyrantdbGameTracker;

import java.util.HashMap;
import java.util.Map;

import xyz.fenranix.koetayo2.cn.GameExtManager;

public class AnalyticsExtensionFragment implements IExtensionFragment, ActivityCompat.OnRequestPermissionsResultCallback {
    public static final String TAG = "AnalyticsExtensionFragment";
    private static final String configName = "TapdbConf.json";
    private Activity currentActivity;
    private static final String TAG_TapDB_Tracker_AppID = "TapDB_Tracker_AppID";
    private static final String TAG_TapDB_Tracker_ChannelID = "TapDB_Tracker_ChannelID";
    /**
     * Filled by readConfig and empty until initialize's UI task has run.
     */
    private Map<String, String> configMap = new HashMap<>();
    private GameExtManager parent;
    /**
     * Default returned by getChannelName until the config's channel ID replaces it. The ad
     * extension builds its config request from this value.
     */
    private String ChannelName = "examplestore";

    @Override
    public void bind(GameExtManager parent, Activity activity) {
        this.parent = parent;
        this.currentActivity = activity;
    }

    private void readConfig() {
        // The whole asset text is converted into a string map. Only the app ID and channel ID
        // entries are read from it.
        String text_to_read = FrameworkUtils.ReadTextFileFromAssets(this.currentActivity, configName);
        configMap = FrameworkUtils.JsonMapConverter(text_to_read);
    }

    @Override
    public void initialize() {
        // When called off the UI thread, the task is posted, so config reading and tracker setup
        // can finish after initialize returns. Callers of getChannelName before then get the
        // default.
        currentActivity.runOnUiThread(new Runnable()           // Activity.runOnUiThread(), 则可以在Runnable里更新UI
        {
        @Override
        public void run()
        {
            readConfig();
            ChannelName = configMap.get(TAG_TapDB_Tracker_ChannelID);
            TyrantdbGameTracker.init(currentActivity, configMap.get(TAG_TapDB_Tracker_AppID), configMap.get(TAG_TapDB_Tracker_ChannelID),
                    getVersionName(currentActivity), true);
            // The same string, "android" followed by the device CRC, is passed as both the user ID
            // and the final argument of setUser.
            String userID = "android" + GWCoreUtils.getDeviceCRC(currentActivity);
            TyrantdbGameTracker.setUser(userID, TyrantdbGameTracker.TGTUserType.TGTTypeRegistered,
                    TyrantdbGameTracker.TGTUserSex.TGTSexMale,
                    0, userID);
            TyrantdbGameTracker.setLevel(1);
            TyrantdbGameTracker.setServer("Android");
        }
        });
    }



    @Override
    public String getExtensionName() {
        return TAG;
    }

    public String getChannelName() { return ChannelName; }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        if(currentActivity != null) { TyrantdbGameTracker.onStop(currentActivity); }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        if(currentActivity != null) { TyrantdbGameTracker.onResume(currentActivity); }
    }

    @Override
    public void onDestory() {

    }

    /**
     * Returns the installed package's versionName, or "0.0" when it is null, empty or the lookup
     * throws. For example, "1.4.2" is returned as is, while "" becomes "0.0".
     */
    private static String getVersionName(Activity act) {
        String verName = "0.0";
        try {
            PackageInfo info = act.getPackageManager().getPackageInfo(act.getPackageName(), 0);
            verName = info.versionName;
            if (verName == null || verName.length() <= 0) {
                verName = "0.0";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verName;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        TyrantdbGameTracker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
