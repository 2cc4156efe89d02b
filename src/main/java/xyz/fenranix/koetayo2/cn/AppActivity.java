/*
 * Forwards each lifecycle callback and each permission result to the GameExtManager singleton,
 * always after the super call. onCreate passes this activity to bindActivity before any
 * getInstance call.
 */
package xyz.fenranix.koetayo2.cn;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game activity: it stands where the engine's activity stands and joins GameExtManager to the
 * activity's lifecycle.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameExtManager.bindActivity(this);
        // The returned manager is discarded here; later callbacks fetch it again through
        // getInstance.
        GameExtManager.getInstance();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameExtManager.getInstance().onActivityStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameExtManager.getInstance().onActivityStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameExtManager.getInstance().onActivityPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameExtManager.getInstance().onActivityResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameExtManager.getInstance().onActivityDestory();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go on to the analytics extension fragment that the manager returns.
        GameExtManager.getInstance().getAnalyticsExtensionFragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
