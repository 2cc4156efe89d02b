/*
 * Keeps one process-wide manager that loads the store channel by reflection from a meta-data name,
 * remembers the current activity, and forwards purchases to the channel's payment controller.
 * Initalize must run first: GetPaymentController and PurchaseItem use the channel, and the dialogs
 * use the stored activity. CHANNEL_NAME and isPaymentEnabled are set only after a channel exists
 * and has been initialised.
 */
package com.brineria.gameworks_payment_java;

import android.app.Activity;
import android.view.View;

import com.brineria.gameworks_payment_java.payment.BasePaymentController;
import com.brineria.gameworks_payment_java.utility.GLog;
import com.brineria.gameworks_payment_java.utility.Utility;
import com.brineria.gwjniutils.gwcoreutils.ui.MaterialDialog;

/**
 * Keeps the game activity and the store channel named by the meta-data gameworks_channel_name
 * (class com.brineria.channel_NAME.ChannelSDK_NAME), and passes purchases to its controller.
 */
public class ChannelStoreManager {

	public static final String DEBUG_TAG = "ChannelStoreManager";
	public static final String META_CHANNEL_NAME = "gameworks_channel_name";

	private static ChannelStoreManager Instance;

	public String CHANNEL_NAME = "";
	public boolean isPaymentEnabled = false;

	private Activity mCurrentActivity;
	private BaseGameCenterChannel mChannel;
	private boolean mSandboxEnabled = false;

	public static ChannelStoreManager GetInstance() {
		if (Instance == null) {
			Instance = new ChannelStoreManager();
		}
		return Instance;
	}

	/**
	 * The channel is created on the first call only; every call keeps the activity and hands this
	 * manager to the channel.
	 */
	public void Initalize(Activity activity) {
		mCurrentActivity = activity;

		if (mChannel == null) {
			// For example, the meta-data value foo maps to the class
			// com.brineria.channel_foo.ChannelSDK_foo.
			String channelName = Utility.GetMetaData(activity, META_CHANNEL_NAME);
			String className = "com.brineria.channel_" + channelName + ".ChannelSDK_" + channelName;
			try {
				mChannel = (BaseGameCenterChannel) Class.forName(className).getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				GLog.LogError(DEBUG_TAG, "cannot create channel " + className + ": " + e);
				// Returning here leaves mChannel null and isPaymentEnabled unchanged, so the next
				// Initalize tries the lookup again.
				return;
			}
		}

		// Runs on every call, so a repeated Initalize re-initialises the existing channel before
		// the name and the enabled flag are set.
		mChannel.Initalize(this);
		CHANNEL_NAME = mChannel.getChannelName();
		isPaymentEnabled = true;
		GLog.Log(DEBUG_TAG, "channel " + CHANNEL_NAME + " ready");
	}

	public BaseGameCenterChannel GetChannel() {
		return mChannel;
	}

	/**
	 * Needs a created channel; until Initalize succeeds, mChannel is null.
	 */
	public BasePaymentController GetPaymentController() {
		return mChannel.getPaymentController();
	}

	public void PurchaseItem(String purchaseID, String name, String desc, boolean isConsumable) {
		GetPaymentController().PurchaseItem(purchaseID, name, desc, isConsumable);
	}

	public Activity getCurrentActivity() {
		return mCurrentActivity;
	}

	public boolean isSandboxEnabled() {
		return mSandboxEnabled;
	}

	/**
	 * Elysium.EnableDebug sets this flag; this class only stores it.
	 */
	public void setSandboxEnabled(boolean enabled) {
		mSandboxEnabled = enabled;
	}

	public void ShowAlartDialog(String title, String msg) {
		ShowAlartDialog(title, msg, null);
	}

	/**
	 * Shows the alert on the UI thread; only its button closes it, and then the callback runs.
	 */
	public void ShowAlartDialog(final String title, final String msg, final GDialogCallback callback) {
		// The activity is captured when the dialog is requested, so a later Initalize with another
		// activity does not move a dialog that is still pending.
		final Activity activity = mCurrentActivity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final MaterialDialog dialog = new MaterialDialog(activity).setTitle(title).setMessage(msg);
				dialog.setNegativeButton("OK", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog is dismissed before the callback runs.
						dialog.dismiss();
						if (callback != null) {
							callback.Execute();
						}
					}
				});
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			}
		});
	}
}
