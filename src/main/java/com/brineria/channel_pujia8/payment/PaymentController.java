/*
 * Bridges game purchase requests to PaymentNetwork and reports the outcomes back to the game
 * through one IPaymentCallback. Initalize stores that callback and builds the PaymentNetwork, so
 * it must come before PurchaseItem, GetPriceTable and RestorePurchase, which all use
 * mPaymentNetwork. Results go back to the game either as comma-joined strings
 * (SendRequestPurchase, SendProcessPurchase, SendPurchaseFailed) or as JSON (SendRestore and the
 * price table). The current purchase id and trade number are shared state that PaymentNetwork sets
 * during an order. The price table is cached in memory, and the literal "{}" counts as not cached.
 */
package com.brineria.channel_pujia8.payment;

import android.app.Activity;
import android.content.Intent;

import com.brineria.channel_pujia8.data.QAndroidConfigFile;
import com.brineria.gameworks_payment_java.BaseGameCenterChannel;
import com.brineria.gameworks_payment_java.IPaymentCallback;
import com.brineria.gameworks_payment_java.payment.BasePaymentController;
import com.brineria.gameworks_payment_java.payment.GProductPrice;
import com.brineria.gameworks_payment_java.payment.INetworkEventCallback;
import com.brineria.gameworks_payment_java.utility.GLog;
import com.brineria.gameworks_payment_java.utility.Utility;

import java.util.HashMap;
import java.util.Map;

public class PaymentController extends BasePaymentController {


	private PaymentNetwork mPaymentNetwork;
	

	private IPaymentCallback mGameCallback;
	private String mCurrentTradeNo;
	public static final String DEBUG_TAG = "PaymentController";
	/**
	 * Default instance until SetEnvironment replaces it with the deserialized gamepayConf.json;
	 * only WXPAY_APP_ID is read from it here.
	 */
	private QAndroidConfigFile mPayInfo = new QAndroidConfigFile();
	
	
	public PaymentController(BaseGameCenterChannel gameCenter) {
		super(gameCenter);
	}

	@Override
	public void Initalize(IPaymentCallback brineriaCallback) {
		mGameCallback = brineriaCallback;
		// Constructing PaymentNetwork loads its payment plugins and reads gamepayConf.json through
		// getActivity(), so a current activity should be available when this runs.
		mPaymentNetwork = new PaymentNetwork(this);
	}

	@Override
	public Activity getActivity() { 
		return getGameCenter().getCurrentActivity();
	}

	@Override
	public void SetEnvironment() {
		GLog.Log(DEBUG_TAG, "channel_pujia8::PaymentController::SetEnvironment()");

		// ---------------------------------parse JSON
		// config-----------------------------------------//
		// 1. Read the JSON source.
		String sJSON = Utility.ReadTextFileFromAssets(getActivity(),"gamepayConf.json");

		// 2. deserialze the JSON source to local object.
		mPayInfo = Utility.JsonDeserialize(sJSON, QAndroidConfigFile.class);

		//设置微信的AppID
		this.setWxpayAppID(mPayInfo.WXPAY_APP_ID);
		
		// -----------------------------------------parse JSON
		// config-----------------------------------------//

	}
	
	
	@Override
	public void PurchaseItem(String purchaseID, String name, String desc,
			boolean isConsumable) {
		// Recorded before the network call so getCurrentPurchaseID() reflects the item even if the
		// dialog or the request fails.
		mCurrentPurchaseID = purchaseID;
		mPaymentNetwork.PurchaseItem(purchaseID, name, desc, isConsumable);

	}

	@Override
	public void RestorePurchase() {

		//从服务器进行补单
		RequestNonConsumablesTable(new INetworkEventCallback() {
			
			@Override
			public void OnSuccess(Map<String, String> args) {

				String nonconsValue = args.get("result");
				SendRestore( nonconsValue );
				
			}
			
			@Override
			public void OnFail(Map<String, String> args) {
				// A failed lookup still answers the game, with an empty JSON object, so the game
				// gets an empty restore result rather than none.
				SendRestore( "{}" );
			}
		});
		
	}
	
	private String mCurrentPurchaseID;
	

	@Override
	public String getCurrentPurchaseID() { 
		return this.mCurrentPurchaseID;
	}
	
	public String getCurrentTradeNo(){
		return this.mCurrentTradeNo;		
	}
	
	public void setCurrentTradeNo(String value){
		this.mCurrentTradeNo = value;
	}
	
	//微信需要的ID
	private String mCurrentWxpayID;
	
	public String getWxpayAppID() {
		return mCurrentWxpayID;
	}

	public void setWxpayAppID(String mCurrentWxpayID) {
		this.mCurrentWxpayID = mCurrentWxpayID;
	}

	@Override
	public String GetFakeDeviceCRC() {
		return Utility.GetFakeDeviceCRC();
	}

	@Override
	public void SendProcessPurchase(String purchaseID, String errorCode, String tradeno) {

		// Example: ("gem1", "9000", "T1") gives "gem1,9000,T1," with a trailing comma, unlike the
		// failure string; null arguments become the text "null".
		String dst = purchaseID + "," + errorCode + "," + tradeno + ",";//回调值
		
		if (dst == null) {
			dst = "";
		}
		
		if (mGameCallback != null) {
			mGameCallback.OnProcessPurchaseCallback(dst);
		} else {
			GLog.LogError(DEBUG_TAG, "IPaymentCallback is null, can't execute OnProcessPurchaseCallback");
		}
	}

	@Override
	public void SendPurchaseFailed(String purchaseID, String errorCode) {
		// Example: ("gem1", "6001") gives "gem1,6001", which has two fields and no trailing comma.
		String dst = purchaseID + "," + errorCode;//回调值

		// 为空判断
		if (dst == null) {
			dst = "";
		}
		
		if (mGameCallback != null) {
			mGameCallback.OnPurchaseFailedCallback(dst);
		} else {
			GLog.LogError(DEBUG_TAG, "IPaymentCallback is null, can't execute OnPurchaseFailedCallback");
		}
	}

	@Override
	public void SendRestore(String purchaseJsonString) { 
		if (mGameCallback != null) {
			mGameCallback.OnRestoreCallback(purchaseJsonString);
		} else {
			GLog.LogError(DEBUG_TAG, "IPaymentCallback is null, can't execute OnRestoreCallback");
		}
	}

	@Override
	public void SendRequestPurchase(String tradeNo, String purchaseID,
			String price, String payMethod) {
		
		// Stores the trade number first so getCurrentTradeNo() is already set when the game hears
		// about the order.
		setCurrentTradeNo( tradeNo );
		
		// Example: ("T1", "gem1", "6.00", "alipay") gives "T1,gem1,6.00,alipay".
		String dst = tradeNo + "," + purchaseID + "," + price + "," + payMethod;//回调值
		
		if (mGameCallback != null) {
			mGameCallback.OnRequestPurchaseCallback( dst );
		} else {
			GLog.LogError(DEBUG_TAG, "IPaymentCallback is null, can't execute OnRequestPurchaseCallback");
		}
		
	}

	private WxpayHandler wxpayHandler;

	@Override
	public void WxpayActivityonCreate(Activity activity,Intent intent){
		
		// The handler is created lazily on whichever Wxpay activity event comes first and is then
		// reused.
		if ( wxpayHandler == null ){
			wxpayHandler = new WxpayHandler(this);
		}	
		wxpayHandler.LoginHander( activity, intent );		
	}
	
	@Override
	public void WxpayActivityonNewIntent(Intent intent){
		
		if ( wxpayHandler == null ){
			wxpayHandler = new WxpayHandler(this);
		}	
		wxpayHandler.onNewIntent( intent );		
	}
	
	@Override
	public void WxpayActivityononResp(){
		
	}
	
	@Override
	public void WxpayActivityonReq(){
		
	}

	
	/**
	 * The literal "{}" doubles as "not yet fetched", so a fetch whose conversion yields "{}" is
	 * requested again on the next call.
	 */
	String _cachedpriceTable = "{}"; // 1st level cache
	@Override
	public void GetPriceTable() {
		if(_cachedpriceTable.equals("{}")){
			RequestPriceTable(new INetworkEventCallback(){

				@Override
				public void OnSuccess(Map<String, String> args) {					
					String strPriceTable = args.get("result");
					strPriceTable = convProductPriceTable( strPriceTable );
					_cachedpriceTable = strPriceTable;
					mGameCallback.OnPriceGetCallback( _cachedpriceTable );					
					return;					
				}

				@Override
				public void OnFail(Map<String, String> args) {
					// A failed fetch answers "{}" and leaves the cache unset, so the next call
					// requests again.
					mGameCallback.OnPriceGetCallback( "{}" );
				}
				
			});
		} else{
			mGameCallback.OnPriceGetCallback(_cachedpriceTable);
		}
	}
	
	@Override
	protected void RequestPriceTable(final INetworkEventCallback m_Callback) {
		mPaymentNetwork.RequestProductPrice(new INetworkEventCallback(){

			@Override
			public void OnSuccess(Map<String, String> args) {
				m_Callback.OnSuccess(args);
			}

			@Override
			public void OnFail(Map<String, String> args) {	
				m_Callback.OnFail(args);
			}
			
		});
	}

	@Override
	protected void RequestNonConsumablesTable(final INetworkEventCallback callback) {

		// On success this sends the non-consumables straight to the game via SendRestore instead
		// of calling callback.OnSuccess; only failures reach the given callback.
		mPaymentNetwork.RequestNonConsumables(new INetworkEventCallback() {
			
			@Override
			public void OnSuccess(Map<String, String> args) {
				
				String nonconsValue = args.get("result");
				SendRestore( nonconsValue );
			}
			
			@Override
			public void OnFail(Map<String, String> args) {
				callback.OnFail(args);
			}
		});
	}

	
	private String convProductPriceTable(String rawPriceTable){
		// Returned unchanged when parsing or serializing throws, so callers then see an empty
		// table.
		String strPriceTable = "{}";
		Map<String, GProductPrice> gProductTable = new HashMap<String, GProductPrice>();
		
		try{
			Map<String, String> orgProductTable = Utility.JsonMapConverter(rawPriceTable);
			for( Map.Entry<String,String> product : orgProductTable.entrySet() ){
				// Each id-to-price pair becomes a GProductPrice tagged "CNY"; for example,
				// {"gem1":"6"} yields one entry keyed "gem1" with price "6" in CNY.
				GProductPrice gProductPrice = new GProductPrice( product.getKey(), product.getValue(), "CNY");
				gProductTable.put(product.getKey(), gProductPrice);
			}
			strPriceTable = Utility.JsonSerialize(gProductTable, false);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return strPriceTable;
	}


}
