/*
 * Runs the pujia8 purchase flow. It packs an order into a comma string, shows a dialog to choose
 * Alipay or Wxpay, posts a "dopurchase" request to the server and hands the returned order to the
 * matching payment plugin. The constructor loads both plugin fragments and reads gamepayConf.json,
 * whose app ids, sub-channel and ACTIVE_ALIPAY/ACTIVE_WXPAY flags feed the requests and the
 * dialog. The dialog handlers set CurrentPayMethod before RequestPurchaseItem reads it, and the
 * async server callback reads the shared fields mPurchaseID and mIsConsumable. Failures go to the
 * controller's SendPurchaseFailed with codes such as 4000, 6001 or 6002.
 */
package com.brineria.channel_pujia8.payment;

import android.net.Uri;

import com.brineria.channel_pujia8.data.Product;
import com.brineria.channel_pujia8.data.QAndroidConfigFile;
import com.brineria.channel_pujia8.plugin.AlipayFragment;
import com.brineria.channel_pujia8.plugin.IPaymentFragment;
import com.brineria.channel_pujia8.plugin.WxpayFragment;
import com.brineria.channel_pujia8.ui.UIPaymentDialog;
import com.brineria.gameworks_payment_java.ChannelStoreManager;
import com.brineria.gameworks_payment_java.GDialogCallback;
import com.brineria.gameworks_payment_java.payment.BasePaymentController;
import com.brineria.gameworks_payment_java.payment.BasePaymentNetwork;
import com.brineria.gameworks_payment_java.payment.INetworkEventCallback;
import com.brineria.gameworks_payment_java.payment.TradeData;
import com.brineria.gameworks_payment_java.utility.GLog;
import com.brineria.gameworks_payment_java.utility.Utility;

import java.util.HashMap;
import java.util.Map;

public class PaymentNetwork extends BasePaymentNetwork{
	
	// -----------------------------------------constructor-----------------------------------------//
	public PaymentNetwork(BasePaymentController paymentController) {
		super(paymentController);
		InitPlugin(); // Load Plugin Objects
	}	
	
	// -----------------------------------------plugins-----------------------------------------//
	
	// Plugin Objects
	private IPaymentFragment mAlipayFragment;
	private IPaymentFragment mWxpayFragment;

	/**
	 * Makes InitPlugin run only once; a second call only logs, so SetEnvironment is not re-run
	 * through it.
	 */
	private boolean mIsPluginInited = false;

	// set environment
	private QAndroidConfigFile mPayInfo = new QAndroidConfigFile();
	/**
	 * Filled from Utility.GetFakeDeviceCRC() in SetEnvironment and sent as "imei"; it stays null
	 * if SetEnvironment threw before reaching that step.
	 */
	private String mIMEI;
	private String mPurchaseID = "";
	private String mTradeNo = "";
	/**
	 * Copied from the parsed order in RequestPurchaseItem; the server callback reads it to decide
	 * whether an already-purchased item is restored instead of paid for.
	 */
	private boolean mIsConsumable = true;
	
	/**
	 * Set while the method dialog is shown and cleared to null by onDialogDismiss_handler.
	 */
	UIPaymentDialog uiPaymentDialog;
	
	class Purchase_exec_handler implements GCallbackHandler{
		private String message;
		@Override
		public void Register(String value) {
			message = value;
		}

		@Override
		public void Execute(int processType) {	
			
			// processType becomes CurrentPayMethod before the order is requested, since
			// RequestPurchaseItem rejects -1.
			CurrentPayMethod = processType;
			RequestPurchaseItem(message);// 执行购买操作
		}
	}

	class Purchase_dismiss_handler implements GCallbackHandler{
		private String message;
		@Override
		public void Register(String value) {
			message = value; 
		}

		@Override
		public void Execute(int processType) {
			
			// Here the registered message is the purchase id, not the order string, so the failure
			// report carries the item id.
			CurrentPayMethod = processType;
			// 购买过程中断。
			getPaymentController().SendPurchaseFailed(message, "6001");
		}
	}

	class onDialogDismiss_handler implements GCallbackHandler{
		private String message;
		@Override
		public void Register(String value) {
			message = value;
		}

		@Override
		public void Execute(int processType) {
	        // Only clears the dialog reference; this handler sends no purchase result.
	        uiPaymentDialog = null ;
		}
	}
	
	
	
	public void InitPlugin() {

		// Both fragments must exist before SetEnvironment, which passes their app ids into them.
		if ( !mIsPluginInited ) { 
			mAlipayFragment = new AlipayFragment();
			mWxpayFragment = new WxpayFragment();

			mAlipayFragment.InitPlugin( getPaymentController() );
			mWxpayFragment.InitPlugin( getPaymentController() );

			// If reading the config throws, SetEnvironment logs it and mPayInfo keeps its default,
			// yet mIsPluginInited is still set below.
			SetEnvironment(); 

			mIsPluginInited = true; 
		}
		else {
			GLog.Log("BasePaymentNetwork", "已经加载过支付宝和微信插件了，没有必要重复加载");
		}
	}

	public void SetEnvironment() {

		try {
			// ---------------------------------parse JSON config-----------------------------------------//
			// 1. Read the JSON source.
			String sJSON = Utility.ReadTextFileFromAssets(getPaymentController().getActivity(), "gamepayConf.json");

			// 2. deserialize the JSON source to local object.
			mPayInfo = Utility.JsonDeserialize(sJSON, QAndroidConfigFile.class);

			// 设置IMEI
			mIMEI =  Utility.GetFakeDeviceCRC();
			
			// -----------------------------------------parse JSON config-----------------------------------------//
			GLog.Log("BasePaymentNetwork", String.format("Got Alipay APP ID:%s; Alipay Channel ID:%s", mPayInfo.ALIPAY_APP_ID, mPayInfo.SUB_CHANNEL_ID) );
			GLog.Log("BasePaymentNetwork", String.format("Got Wxpay APP ID:%s; Wxpay Channel ID:%s", mPayInfo.WXPAY_APP_ID, mPayInfo.SUB_CHANNEL_ID) );
			GLog.Log("BasePaymentNetwork", String.format("ActiveAlipay ID:%b;ActiveWxpay:%b", mPayInfo.ACTIVE_ALIPAY, mPayInfo.ACTIVE_WXPAY) );

			// Both fragments get the same SUB_CHANNEL_ID, each with its own app id.
			SetAlipayEnvironment(mPayInfo.ALIPAY_APP_ID, mPayInfo.SUB_CHANNEL_ID);
			SetWxpayEnvironment(mPayInfo.WXPAY_APP_ID, mPayInfo.SUB_CHANNEL_ID);
		} catch (Exception e) {
			GLog.Log("BasePaymentNetwork", "Error: gamepayConf.json serilization failed");
			e.printStackTrace();
		}

	}
	
	public void SetAlipayEnvironment(String appID, String channelID ) {		
		mAlipayFragment.SetEnvironment(appID, channelID);
	}
	
	public void SetWxpayEnvironment(String appID, String channelID ) {
		mWxpayFragment.SetEnvironment(appID, channelID);
	}

	/**
	 * Packs the order as "id,name,desc,true|false,". Name and desc are URI-encoded, so a comma
	 * inside them stays in its field when RequestPurchaseItem splits them.
	 */
	public void PurchaseItem(String PurchaseID, String Name, String Desc, boolean IsConsumable) {
		// Dismiss and server-callback failures are reported against this stored id, not against
		// the id parsed back out of the order string.
		mPurchaseID = PurchaseID;

		// 拼接 productID, name, desc, isConsumable
		StringBuilder sb = new StringBuilder();
		sb.append(PurchaseID);
		sb.append(",");
		sb.append(Uri.encode(Name));
		sb.append(",");
		sb.append(Uri.encode(Desc));
		sb.append(",");
		if (IsConsumable) {
			sb.append("true");
		}else{
			sb.append("false");
		}
		sb.append(",");
		
		// Example: ("gem1", "Gem pack", "a,b", true) packs to "gem1,Gem%20pack,a%2Cb,true,".
		PurchaseItem(sb.toString());
	}

	//用户传递过来的 orderinfo
	public void PurchaseItem(String orderinfo) {
		Purchase_exec_handler exec_handler = new Purchase_exec_handler();
		exec_handler.Register(orderinfo);

		Purchase_dismiss_handler dismiss_handler = new Purchase_dismiss_handler();
		dismiss_handler.Register(mPurchaseID);
		try {
			ShowPaymentMethodDialog(exec_handler, dismiss_handler);
		} catch (Exception e) {
			e.printStackTrace();
			// A dialog that cannot be shown is reported the same way as a user cancel, as code
			// 6001 against mPurchaseID.
			dismiss_handler.Execute(-1);
		}
	}
	
	//支付方式选择
	public int CurrentPayMethod = -1;  // 0: Alipay; 1: Wxpay
	public void ShowPaymentMethodDialog (GCallbackHandler Exec_handler, GCallbackHandler Dismiss_handler){
		onDialogDismiss_handler dismiss_handler = new onDialogDismiss_handler();
		dismiss_handler.Register("");

		uiPaymentDialog = new UIPaymentDialog( mPayInfo.ACTIVE_ALIPAY, mPayInfo.ACTIVE_WXPAY );
		// Reset for each dialog so a method chosen for an earlier purchase is not reused.
		CurrentPayMethod = -1;
		uiPaymentDialog.createPaymentMethodDialog(getPaymentController().getActivity(), Exec_handler, Dismiss_handler, dismiss_handler);		
	}

	
	//Sandbox
	private boolean isSandboxEnabled () {
		// Reads the flag from the ChannelStoreManager singleton, not from a store manager passed
		// into this object.
		return ChannelStoreManager.GetInstance().isSandboxEnabled();
	}
	private String getSandboxProperty () {
		if( isSandboxEnabled() ) 
			return "true";
		else
			return "false";
	}
	
	//Request RequestPurchaseOrder
	public void RequestPurchaseItem(String orderDataString) {

		// Blocks a request with no chosen method; the failure carries a descriptive text in the
		// purchase-id position.
		if ( CurrentPayMethod == -1){
			getPaymentController().SendPurchaseFailed( "RequestPurchaseItem pay method is none", "4000" );// Payment data is not vaild.
			return;
		}
		
		try {
			GLog.Log("BasePaymentNetwork", "request purchase:" + orderDataString);

			String[] orderData = orderDataString.split(",");
			// Trailing empty fields are dropped by split, so an empty consumable field also leaves
			// three parts and fails here.
			if (orderData.length < 4) {
				GLog.Log("BasePaymentNetwork", "Error order format error orderData.length < 4 :" + orderDataString); 
				getPaymentController().SendPurchaseFailed( orderData[0], "4000" );// Payment data is not vaild.
				return;
			}

			Product mProduct = new Product();

			mProduct.PurchaseID = orderData[0];
			mProduct.Name = Uri.decode(orderData[1]);
			mProduct.Desc = Uri.decode(orderData[2]);
			// Any fourth field other than exactly "false" counts as consumable, so "False" or "1"
			// gives true.
			if (orderData[3].equals("false")) {
				mProduct.IsConsumable = false;
			} else {
				mProduct.IsConsumable = true;
			}
			mIsConsumable = mProduct.IsConsumable;
			GLog.Log("BasePaymentNetwork", "IsConsumable:" + mProduct.IsConsumable);  

			Map<String, String> content = new HashMap<String, String>();


			content.put("channeltag", "pujia8");

			// "package" and "bundle_id" carry the same getBundleID() value.
			content.put("package", getPaymentController().getGameCenter().getBundleID());

			content.put("bundle_id", getPaymentController().getGameCenter().getBundleID());

			content.put("purchaseid", mProduct.PurchaseID);		
			
			content.put("imei", mIMEI);

			content.put("state", "dopurchase");			
			
			content.put("debug_sandbox", getSandboxProperty());
			
			// A value other than 0 or 1 (and not -1, which is rejected above) still sends a
			// request, with appid "null" and paymethod "unknown".
			switch ( CurrentPayMethod ){
			case 0: //Alipay
				content.put("appid", mPayInfo.ALIPAY_APP_ID);
				content.put("channel", mPayInfo.SUB_CHANNEL_ID);
				content.put("paymethod", "alipay");
				break;
			case 1: //Wxpay			
				content.put("appid", mPayInfo.WXPAY_APP_ID);
				content.put("channel", mPayInfo.SUB_CHANNEL_ID);
				content.put("paymethod", "wxpay");
				break;
			default:
				content.put("appid", "null");
				content.put("channel", mPayInfo.SUB_CHANNEL_ID);
				content.put("paymethod", "unknown");
				break;
			}
			
			content.put("subject", mProduct.Name);


			if (mProduct.IsConsumable) {
				content.put("consumable", "true");
			}
			else{
				content.put("consumable", "false");
			}

			requestPayItem(content);

		} catch (Exception e) {
			// Any exception while building the request reports 4000 against mPurchaseID rather
			// than orderData[0].
			GLog.Log("BasePaymentNetwork", e.toString());
			getPaymentController().SendPurchaseFailed( mPurchaseID, "4000" );// Payment data is not vaild.
		}

	}
	
	private void requestPayItem(Map<String, String> Content){

		//请求消息
		SendJsonRequest(Content, new  INetworkEventCallback(){

			@Override
			public void OnSuccess(Map<String, String> args) {
				// A null result only logs, and no failure is sent to the game in this case.
				if (args == null) {
					GLog.LogError("BasePaymentNetwork", "PaymentNetwork.RequestPurchaseOrder return a null arg.Cancalled");
					return;
				}
				if (!args.containsKey("result")) {
					GLog.LogError("BasePaymentNetwork", "PaymentNetwork.RequestPurchaseOrder doesn't contains a keycalled <result>");
					getPaymentController().SendPurchaseFailed(mPurchaseID, "4000");
					return;
				}
				String strOut = args.get("result");
				TradeData tradeData = new TradeData();
				tradeData.ParseTradeData(strOut);

				if( !tradeData.isVaild ){
					getPaymentController().SendPurchaseFailed(mPurchaseID, "4000");// 支付订单不合法
					return;
				}
				
				//非消耗品已经购买过时，提示客户并直接恢复。
				if(tradeData.haspurchased.equals("true") && !mIsConsumable && tradeData.tradeno != null ){

					final String fTradeNo = tradeData.tradeno;
					
					((PaymentController)getPaymentController()).setCurrentTradeNo( fTradeNo );						
					
					getPaymentController().getGameCenter().getStoreManager().ShowAlartDialog("内购恢复成功", "您已经购买过这项内购买道具了，无需再次付款。\n我们会为您直接恢复这件内购道具。", new GDialogCallback() {

						@Override
						public void Execute() {
							getPaymentController().SendProcessPurchase(mPurchaseID, "9000", fTradeNo );
						}
					});	

					return;
				}
				
				if(tradeData.paymethod.equals("alipay")){
					
					// tradeData.value is Base64 order data, decoded here before the plugin
					// receives it.
					String mOrderEncodedData =  Utility.DecodeBase64(tradeData.value);
					String mSendPurchaseID = mPurchaseID;
					String mSendTradeno = tradeData.tradeno;
					String mSendPrice = tradeData.price;
					
					((PaymentController)getPaymentController()).setCurrentTradeNo( mSendTradeno );					

					// The game is told the trade number, price and method before the plugin starts
					// payment.
					getPaymentController().SendRequestPurchase( mSendTradeno, mPurchaseID, mSendPrice, "alipay");					
					mAlipayFragment.ExecutePay( mOrderEncodedData, mSendPurchaseID, mSendTradeno );
					
				}else if(tradeData.paymethod.equals("wxpay")){

					String mOrderEncodedData =  Utility.DecodeBase64(tradeData.value);
					String mSendPurchaseID = mPurchaseID;
					String mSendTradeno = tradeData.tradeno;
					String mSendPrice = tradeData.price;
					
					((PaymentController)getPaymentController()).setCurrentTradeNo( mSendTradeno );					
					
					getPaymentController().SendRequestPurchase( mSendTradeno, mPurchaseID, mSendPrice, "wxpay");
					mWxpayFragment.ExecutePay( mOrderEncodedData, mSendPurchaseID, mSendTradeno );
					
				}else{
					// Valid trade data whose pay method is neither "alipay" nor "wxpay" fails with
					// 6002.
					getPaymentController().SendPurchaseFailed(mPurchaseID, "6002");// 交易订单不合法
				}

			}

			@Override
			public void OnFail(Map<String, String> args) {				
				GLog.LogError( "BasePaymentNetwork",  "PaymentNetwork.requestPayItem returns a failure result" );
				// Forwards the response's "code" entry as the error code instead of a fixed value.
				getPaymentController().SendPurchaseFailed(mPurchaseID, args.get("code"));// Payment data is not vaild.
			}
			
		});
		
		
	}
	

}
