/*
 * Static entry point that forwards initialization and a check call to the KBDRMServiceImpl
 * singleton, and reads app identity from the package manager. Bundle and channel IDs come from
 * manifest meta-data with fallbacks. Version code and name come from PackageInfo, and the version
 * code is read through the API chosen by the running SDK level. The lookup helpers return fallback
 * values rather than throw when the package is not found.
 */
package com.valbevan.service.kbdrmsrv;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.valbevan.service.kbdrmsrv.impl.KBDRMServiceImpl;

public class KBDRMService {

    public static final String SRV_VERSION = "1.0.0";
    public static final String DEBUG_TAG = "KBDRM";

    //// 메타 데이터 키 및 채널 이름
    public static final String META_BUNDLE_ID = "gameworks_bundle_id";
    public static final String META_BUNDLE_HASH = "gameworks_bundle_hash";
    public static final String META_CHANNEL_ID = "gameworks_channel_name";
    public static final String CHANNEL_NAME_UNKNOWN = "unknown";


    public static void initialize(Activity activity, String appId){
        // The two-argument form uses the bundle ID from meta-data as the app secret and, through
        // the three-argument overload, an empty channel name; the version log runs after the impl
        // call returns.
        initialize(activity, appId, GetBundleID(activity));


        Log.w(DEBUG_TAG,"KBDRMService Initialized (Ver "+ SRV_VERSION);
    }

    public static void initialize(Activity activity, String appId, String appSecret){
        // Passes an empty channel name, so callers without a channel reach the same impl call as
        // the four-argument form.
        KBDRMServiceImpl.getInstance().initialize(activity,  appId, appSecret,"");
    }

    public static void initialize(Activity activity, String appId, String appSecret, String channelName){
        KBDRMServiceImpl.getInstance().initialize(activity,  appId, appSecret,channelName);
    }


    public static void simpleCheck(Activity activity) {
        KBDRMServiceImpl.getInstance().simpleCheck(activity);
    }


    /// uses meta .. keyname should be "gameworks_bundle_id"
    public static String GetBundleID( Activity activity)
    {
        // With a null activity the result is null; otherwise the package name is the default, and
        // it is kept if the lookup throws.
        String bundleId = activity != null ? activity.getPackageName() : null;
        if ( activity != null )
        {
            try {
                ApplicationInfo ai =  activity.getPackageManager().getApplicationInfo(activity.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                // When the key is absent getString returns the package name, so the result differs
                // from it only when the manifest sets gameworks_bundle_id.
                bundleId =ai.metaData.getString(META_BUNDLE_ID,activity.getPackageName());
            }
            catch ( PackageManager.NameNotFoundException e ){
                Log.e(KBDRMService.DEBUG_TAG," "+ META_BUNDLE_ID + " not found in application meta data");
            }
        }
            return bundleId;
    }

    /// uses meta .. keyname should be "gameworks_channel_name"
    public static String GetChannelID(Activity activity)
    {
        // Stays "unknown" when activity is null, the package lookup fails or the key is absent.
        String channelId = CHANNEL_NAME_UNKNOWN;
        if ( activity != null )
        {
            try {
                ApplicationInfo ai =  activity.getPackageManager().getApplicationInfo(activity.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                channelId =ai.metaData.getString(META_CHANNEL_ID,CHANNEL_NAME_UNKNOWN);
            }
            catch ( PackageManager.NameNotFoundException e ){
                Log.e(KBDRMService.DEBUG_TAG," "+ META_CHANNEL_ID + " not found in application meta data");
            }
        }
        return channelId;
    }


    public static String getVersionCode(Activity activity)
    {
        String verCode = "0";
        // API 28 (P) and newer read the long version code, older levels the int versionCode; both
        // yield "0" if the package lookup fails.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            verCode = getVersionCode28(activity);
        }
        else
        {
            verCode = getVersionCodeLegacy(activity);
        }
        return verCode;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static String getVersionCodeLegacy(Activity activity) {
        String verCode = "0";
        try {
            PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            verCode = String.valueOf(pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }

    @TargetApi(Build.VERSION_CODES.P)
    private static String getVersionCode28(Activity activity) {
        String verCode = "0";
        try {
            PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            verCode = String.valueOf(pi.getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }

    public static String getVersionName(Activity activity)
    {
        // Returns "0" only when the package lookup throws; otherwise versionName is returned as
        // stored in PackageInfo.
        String verName = "0";
        try {
            PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            verName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

}
