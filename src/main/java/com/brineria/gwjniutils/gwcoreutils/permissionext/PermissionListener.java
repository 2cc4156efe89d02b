/*
 * Receives one of four grant outcomes from AndPermissionHelper, with granted and denied permission
 * names as lists.
 */
package com.brineria.gwjniutils.gwcoreutils.permissionext;

import java.util.List;

public interface PermissionListener {
    void onAlwaysSucceed(List<String> perms);
    void onPartialSucceed(List<String> granted, List<String> denied);
    void onNoPermissionSucceed(List<String> perms);
    void onAlwaysDenied(List<String> perms);
}
