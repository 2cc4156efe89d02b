/*
 * Defines the contract a store channel fulfils: setup against the store manager, access to its
 * activity, intent and payment controller, environment and sandbox state, naming, and the
 * application and activity lifecycle hooks. Only getBundleID is implemented here, and it builds on
 * getCurrentActivity.
 */
package com.brineria.gameworks_payment_java;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.brineria.gameworks_payment_java.payment.BasePaymentController;
import com.brineria.gameworks_payment_java.utility.Utility;

/**
 * A store channel: created by ChannelStoreManager from the channel name in the meta-data, it owns
 * the channel's payment controller and receives the activity's lifecycle.
 */
public abstract class BaseGameCenterChannel {

	public static final String META_BUNDLE_ID = "gameworks_bundle_id";

	/**
	 * ChannelStoreManager calls this on every one of its own Initalize calls, so an implementation
	 * may run more than once.
	 */
	public abstract void Initalize(ChannelStoreManager storeManager);

	public abstract void onNewIntent(Intent intent);

	public abstract Intent getIntent();

	public abstract Activity getCurrentActivity();

	public abstract BasePaymentController getPaymentController();

	public abstract boolean isSandboxEnabled();

	public abstract void SetEnvironment();

	public abstract ChannelStoreManager getStoreManager();

	public abstract String getChannelName();

	public abstract String getChannelVersion();

	public abstract void onApplicationCreate(Application application);

	public abstract void onCreate(Activity activity, Bundle savedInstanceState);

	public abstract void onStart();

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onStop();

	public abstract void onDestroy();

	public abstract boolean onKeyDown(int keyCode, KeyEvent event);

	/**
	 * The meta-data gameworks_bundle_id, else the package name.
	 */
	public String getBundleID() {
		// The package-name fallback dereferences the activity, so this needs a current activity.
		Activity activity = getCurrentActivity();
		String bundleId = Utility.GetMetaData(activity, META_BUNDLE_ID);
		if (bundleId == null) {
			bundleId = activity.getPackageName();
		}
		return bundleId;
	}
}
