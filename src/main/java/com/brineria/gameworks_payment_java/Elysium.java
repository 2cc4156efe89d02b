/*
 * Static entry points that reach everything through the shared ChannelStoreManager: Initalize
 * creates the channel, EnableDebug only stores the sandbox flag, and the activity hooks forward to
 * the channel. The hooks need a channel, so they must follow a successful Initalize.
 */
package com.brineria.gameworks_payment_java;

import android.app.Activity;

import com.brineria.gameworks_payment_java.utility.Utility;
import com.valbevan.service.kbdrmsrv.KBDRMService;

/**
 * What the game calls: starts the store channel, sets the sandbox flag, runs the KBDRM check and
 * passes the activity's lifecycle on to the channel.
 */
public class Elysium {

	public static final String META_GAME_ID = "gameworks_game_id";

	public static void Initalize(Activity activity) {
		ChannelStoreManager.GetInstance().Initalize(activity);
	}

	public static void EnableDebug(boolean enabled) {
		ChannelStoreManager.GetInstance().setSandboxEnabled(enabled);
	}

	/**
	 * Uses the activity saved by Initalize and the gameworks_game_id meta-data, so it must run
	 * after Initalize; the service is initialised before simpleCheck runs.
	 */
	public static void FastSafeCheck() {
		Activity activity = ChannelStoreManager.GetInstance().getCurrentActivity();
		KBDRMService.initialize(activity, Utility.GetMetaData(activity, META_GAME_ID));
		KBDRMService.simpleCheck(activity);
	}

	public static void onActivityStart() {
		ChannelStoreManager.GetInstance().GetChannel().onStart();
	}

	public static void onActivityStop() {
		ChannelStoreManager.GetInstance().GetChannel().onStop();
	}

	public static void onActivityPause() {
		ChannelStoreManager.GetInstance().GetChannel().onPause();
	}

	public static void onActivityResume() {
		ChannelStoreManager.GetInstance().GetChannel().onResume();
	}

	public static void onActivityDestroy() {
		ChannelStoreManager.GetInstance().GetChannel().onDestroy();
	}
}
