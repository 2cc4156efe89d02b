/*
 * Sorts every permission the manifest requests into granted or denied by checking its current
 * state, without showing any prompt, then calls exactly one of the four listener methods according
 * to which lists are empty.
 */
package com.brineria.gwjniutils.gwcoreutils.permissionext;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class AndPermissionHelper {

    /**
     * Reports the grant state of the permissions that the manifest requests: all granted, some,
     * none requested at all, or all denied.
     */
    public static void autoRequestPermission(Activity activity, PermissionListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String perm : info.requestedPermissions) {
                    if (ContextCompat.checkSelfPermission(activity, perm) == PackageManager.PERMISSION_GRANTED) {
                        granted.add(perm);
                    } else {
                        denied.add(perm);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the own package is not found, both lists stay empty and the listener gets
            // onNoPermissionSucceed.
            e.printStackTrace();
        }
        // Both-empty must be tested first; otherwise denied.isEmpty() would send that case to
        // onAlwaysSucceed with an empty list.
        if (granted.isEmpty() && denied.isEmpty()) {
            listener.onNoPermissionSucceed(granted);
        } else if (denied.isEmpty()) {
            listener.onAlwaysSucceed(granted);
        } else if (granted.isEmpty()) {
            listener.onAlwaysDenied(denied);
        } else {
            listener.onPartialSucceed(granted, denied);
        }
    }
}
