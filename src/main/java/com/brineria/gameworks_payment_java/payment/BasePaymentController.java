/*
 * Declares the payment side of a store channel: it keeps the channel it belongs to and leaves
 * requests, result reporting, price and non-consumable lookups, and the Wxpay activity hooks to
 * subclasses.
 */
package com.brineria.gameworks_payment_java.payment;

import android.app.Activity;
import android.content.Intent;

import com.brineria.gameworks_payment_java.BaseGameCenterChannel;
import com.brineria.gameworks_payment_java.IPaymentCallback;

/**
 * A channel's payment controller: what the game requests and the results it gets back.
 */
public abstract class BasePaymentController {

	/**
	 * Set once by the constructor; BasePaymentNetwork reads the bundle id and channel name through
	 * it when it builds device requests.
	 */
	private BaseGameCenterChannel mGameCenter;

	public BasePaymentController(BaseGameCenterChannel gameCenter) {
		mGameCenter = gameCenter;
	}

	public BaseGameCenterChannel getGameCenter() {
		return mGameCenter;
	}

	/**
	 * Purchases are kept by the payment server, so there is nothing to save on the device.
	 */
	public void SaveInventory() {
	}

	/**
	 * Takes the IPaymentCallback through which results reach the game.
	 */
	public abstract void Initalize(IPaymentCallback callback);

	public abstract Activity getActivity();

	public abstract void SetEnvironment();

	/**
	 * ChannelStoreManager.PurchaseItem passes its arguments here unchanged.
	 */
	public abstract void PurchaseItem(String purchaseID, String name, String desc, boolean isConsumable);

	public abstract void RestorePurchase();

	public abstract String getCurrentPurchaseID();

	public abstract String GetFakeDeviceCRC();

	public abstract void SendProcessPurchase(String purchaseID, String errorCode, String tradeno);

	public abstract void SendPurchaseFailed(String purchaseID, String errorCode);

	public abstract void SendRestore(String purchaseJsonString);

	public abstract void SendRequestPurchase(String tradeNo, String purchaseID, String price, String payMethod);

	public abstract void WxpayActivityonCreate(Activity activity, Intent intent);

	public abstract void WxpayActivityonNewIntent(Intent intent);

	public abstract void WxpayActivityononResp();

	public abstract void WxpayActivityonReq();

	public abstract void GetPriceTable();

	protected abstract void RequestPriceTable(INetworkEventCallback callback);

	protected abstract void RequestNonConsumablesTable(INetworkEventCallback callback);
}
