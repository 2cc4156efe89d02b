/*
 * Stand-in for the TapDB game tracker SDK (com.xindong.tyrantdb.TyrantdbGameTracker), written from
 * its one caller, AnalyticsExtensionFragment: only the members it calls. It keeps the tracker's
 * state (app, channel, version, user, level, server, session, permission grants) and logs each
 * call with that state under TAG instead of reporting to TapDB's servers.
 */
package com.xindong.tyrantdb;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Each call overwrites static fields shared by every caller, so each log line shows the latest
 * values. init and onResume mark the session active and onStop marks it stopped. The Context
 * arguments go unused, and permission grants are paired by index only up to the shorter array.
 */
public class TyrantdbGameTracker {
    public static final String TAG = "TyrantdbGameTracker";

    public enum TGTUserType { TGTTypeRegistered }

    public enum TGTUserSex { TGTSexMale }

    private static String appId;
    private static String channel;
    private static String version;
    private static boolean initFlag;
    private static String userId;
    private static TGTUserType userType;
    private static TGTUserSex userSex;
    private static int userAge;
    private static String userName;
    private static int level;
    private static String server;
    private static boolean sessionActive;

    public static void init(Context context, String appId, String channel, String version, boolean flag) {
        TyrantdbGameTracker.appId = appId;
        TyrantdbGameTracker.channel = channel;
        TyrantdbGameTracker.version = version;
        TyrantdbGameTracker.initFlag = flag;
        sessionActive = true;
        log("init");
    }

    public static void setUser(String userId, TGTUserType userType, TGTUserSex userSex, int userAge, String userName) {
        TyrantdbGameTracker.userId = userId;
        TyrantdbGameTracker.userType = userType;
        TyrantdbGameTracker.userSex = userSex;
        TyrantdbGameTracker.userAge = userAge;
        TyrantdbGameTracker.userName = userName;
        log("setUser");
    }

    public static void setLevel(int level) {
        TyrantdbGameTracker.level = level;
        log("setLevel");
    }

    public static void setServer(String server) {
        TyrantdbGameTracker.server = server;
        log("setServer");
    }

    public static void onStop(Context context) {
        sessionActive = false;
        log("onStop");
    }

    public static void onResume(Context context) {
        sessionActive = true;
        log("onResume");
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        StringBuilder grants = new StringBuilder();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            grants.append(' ').append(permissions[i]).append('=')
                    .append(grantResults[i] == PackageManager.PERMISSION_GRANTED ? "granted" : "denied");
        }
        log("onRequestPermissionsResult " + requestCode + grants);
    }

    private static void log(String event) {
        Log.i(TAG, event + " app=" + appId + " channel=" + channel + " version=" + version + " flag=" + initFlag
                + " user=" + userId + "/" + userType + "/" + userSex + "/" + userAge + "/" + userName
                + " level=" + level + " server=" + server + " session=" + (sessionActive ? "active" : "stopped"));
    }
}
