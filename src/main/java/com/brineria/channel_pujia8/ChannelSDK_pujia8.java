/*
 * Adapts the pujia8 store channel to the shared game-center base class. The constructor creates
 * its PaymentController, and Initalize stores the ChannelStoreManager that later supplies the
 * current activity, its intent and the sandbox flag. Accessors that read parentStoreManager need
 * Initalize to have run first, or they dereference null. SetEnvironment is passed straight to the
 * payment controller, the lifecycle callbacks only log, and onKeyDown swallows the back key.
 */
package com.brineria.channel_pujia8;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.brineria.channel_pujia8.payment.PaymentController;
import com.brineria.gameworks_payment_java.BaseGameCenterChannel;
import com.brineria.gameworks_payment_java.ChannelStoreManager;
import com.brineria.gameworks_payment_java.payment.BasePaymentController;
import com.brineria.gameworks_payment_java.utility.GLog;

public class ChannelSDK_pujia8 extends BaseGameCenterChannel {

	private ChannelStoreManager parentStoreManager;
	private BasePaymentController mPaymentController;
	
	/**
	 * Guards Initalize so only the first call stores a store manager; later calls return without
	 * replacing it.
	 */
	boolean isInitalized = false;
	public static final String DEBUG_TAG = "ChannelSDK_pujia8";
	
	
	public ChannelSDK_pujia8() {
		// Created before Initalize, so getPaymentController() works at once, but the controller
		// still needs its own Initalize(callback) before purchases.
		mPaymentController = new PaymentController(this);
		GLog.Log(DEBUG_TAG, "init PaymentController");
	}

	@Override
	public void Initalize(ChannelStoreManager brineriaStoreManager) {

		if (isInitalized) {
			return;
		}

		GLog.Log(DEBUG_TAG, "Initalize ChannelSDK_pujia8");
		isInitalized = true;
		
		parentStoreManager = brineriaStoreManager;
		
	}

	@Override
	public void onNewIntent(Intent intent) {
		
	}

	@Override
	public Intent getIntent() {

		// Returns null when no activity is current instead of throwing.
		if (parentStoreManager.getCurrentActivity() != null) {
			return parentStoreManager.getCurrentActivity().getIntent();
		}
		return null;
	}
	
	@Override
	public Activity getCurrentActivity() {

		return parentStoreManager.getCurrentActivity();
	}
	
	@Override
	public BasePaymentController getPaymentController() {
		return mPaymentController;
	}

	@Override
	public boolean isSandboxEnabled() { 
		return parentStoreManager.isSandboxEnabled();
	}


	@Override
	public void SetEnvironment() { 
		mPaymentController.SetEnvironment();
	}

	@Override
	public ChannelStoreManager getStoreManager() {  
		return parentStoreManager;
	}

	@Override
	public String getChannelName() { 
		// Matches the "channeltag" value PaymentNetwork sends with each purchase request.
		return "pujia8";
	}

	@Override
	public String getChannelVersion() { 
		return "0.2";
	}
	

	@Override
	public void onApplicationCreate(Application application) {
		
	}

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		
	}

	@Override
	public void onStart() {
		Log.i( DEBUG_TAG, "onStart()" );
	}

	@Override
	public void onResume() {
		Log.i( DEBUG_TAG, "onResume()" );
				
	}

	@Override
	public void onPause() {
		Log.i( DEBUG_TAG, "onPause()" );
		
	}

	@Override
	public void onStop() {
		Log.i( DEBUG_TAG, "onStop()" );			
	}

	@Override
	public void onDestroy() {
		Log.i( DEBUG_TAG, "onDestroy()" );
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 屏蔽物理返回按钮
		if( keyCode == KeyEvent.KEYCODE_BACK) {
			// Reporting true marks the back key as handled, while every other key returns false.
			return true;
		}
		else {
			return false;
		}
	}
	
}
