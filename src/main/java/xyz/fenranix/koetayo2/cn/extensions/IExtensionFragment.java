/*
 * Contract for each extension: bind passes in the manager and activity, then initialize runs, then
 * the lifecycle hooks follow.
 */
package xyz.fenranix.koetayo2.cn.extensions;

import android.app.Activity;

import xyz.fenranix.koetayo2.cn.GameExtManager;

public interface IExtensionFragment {
    public void bind(GameExtManager parent, Activity activity);
    public String getExtensionName();
    public void initialize();
    public void onStart();
    public void onStop();
    public void onPause();
    public void onResume();
    public void onDestory();
}
