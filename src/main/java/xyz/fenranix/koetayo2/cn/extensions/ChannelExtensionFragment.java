/*
 * Connects the Elysium payment SDK to the activity lifecycle as one extension. initialize starts
 * the SDK with the bound activity, turns debug output off, runs its quick check and logs the
 * channel plugin name. Each lifecycle hook forwards to the matching Elysium call without checking
 * whether an activity is bound.
 */
package xyz.fenranix.koetayo2.cn.extensions;

import android.app.Activity;
import android.util.Log;

import com.brineria.gameworks_payment_java.ChannelStoreManager;
import com.brineria.gameworks_payment_java.Elysium;

import xyz.fenranix.koetayo2.cn.GameExtManager;

public class ChannelExtensionFragment implements IExtensionFragment {
    public static final String TAG = "ChannelExtensionFragment";
    private Activity currentActivity;
    private GameExtManager parent;

    @Override
    public void bind(GameExtManager parent, Activity activity) {
        this.parent = parent;
        this.currentActivity = activity;
    }

    @Override
    public String getExtensionName() {
        return TAG;
    }

    /**
     * Reads the channel name directly from the ChannelStoreManager singleton, not from the
     * analytics config.
     */
    public String getChannelPluginName() {
        return ChannelStoreManager.GetInstance().CHANNEL_NAME;
    }

    @Override
    public void initialize() {
        Elysium.Initalize(currentActivity);     // 支付SDK初始化
        Elysium.EnableDebug(false);
        Elysium.FastSafeCheck();
        // The name is fetched through the manager singleton's channel extension rather than this
        // instance, so the manager must already hold that extension.
        Log.d("Game", GameExtManager.getInstance().getChannelExtensionFragment().getChannelPluginName());
    }

    @Override
    public void onStart() {
        Elysium.onActivityStart();
    }

    @Override
    public void onStop() {
        Elysium.onActivityStop();
    }

    @Override
    public void onPause() {
        Elysium.onActivityPause();
    }

    @Override
    public void onResume() {
        Elysium.onActivityResume();
    }

    @Override
    public void onDestory() {
        Elysium.onActivityDestroy();
    }
}
