/*
 * Asks the package manager whether a package is installed, treating its not-found exception as
 * absent, and ends the app by killing its own process.
 */
package com.brineria.gwjniutils.gwcoreutils.apk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class GWApkUtils {

    public static boolean isAppOnDevice(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void execApplicationQuit() {
        Process.killProcess(Process.myPid());
    }
}
