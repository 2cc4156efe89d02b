/*
 * Receives WeChat SDK callbacks for a host activity and reports payment results to
 * PaymentController. LoginHander must run first: it stores the activity, gets the app ID from the
 * controller, builds the IWXAPI and hands the launching intent to the SDK, which calls onResp on
 * this object. onNewIntent reuses that API for later intents. onResp maps the SDK error code to a
 * success or failure report, then finishes the stored activity.
 */
package com.brineria.channel_pujia8.payment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.brineria.gameworks_payment_java.utility.GLog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

// The following is for Wxpay implementation:

public class WxpayHandler implements IWXAPIEventHandler {
	private static final String TAG = "IWXAPIEventHandler";

	private IWXAPI api;
	private String APP_ID = "1234567890";
	private Activity mwxpayActivity;
	private PaymentController mPaymentcontroller;

	public WxpayHandler(PaymentController payment) {
		mPaymentcontroller = payment;
	}

	public void LoginHander(Activity activity, Intent intent) {
		mwxpayActivity = activity;
		try {
			APP_ID = mPaymentcontroller.getWxpayAppID();
			api = WXAPIFactory.createWXAPI(activity, APP_ID);
			api.handleIntent(intent, this);
		} catch (Exception e) {
			GLog.Log(TAG, "cannot create WXAPIFactory.createWXAPI()");
			e.printStackTrace();
			// The host activity is closed here because no onResp will be delivered to close it.
			mwxpayActivity.finish();
		}
	}

	public void onNewIntent(Intent intent) {
		try {
			// api is still null when creation in LoginHander threw; the rebuild uses the APP_ID
			// stored last.
			if (api == null) {
				api = WXAPIFactory.createWXAPI(mwxpayActivity, APP_ID);
			}
			api.handleIntent(intent, this);
		} catch (Exception e) {
			GLog.Log(TAG, "cannot create WXAPIFactory.createWXAPI()");
			e.printStackTrace();
		}
	}

	// 微信发送的请求将回调到onReq方法
	@Override
	public void onReq(BaseReq req) {
	}

	// 第三方应用发送到微信的请求处理后的响应结果，会回调到onResp方法
	@Override
	public void onResp(BaseResp resp) {
		try {
			Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
			// Other response types send no report but still reach the finish below.
			if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
				switch (resp.errCode) {
				// Code 0 reports status "9000" with the current trade number; -1 reports "4000",
				// -2 reports "6001" and any other code "6004".
				case 0:
					Log.d(TAG, "wxpay success");
					mPaymentcontroller.SendProcessPurchase(
							mPaymentcontroller.getCurrentPurchaseID(), "9000",
							mPaymentcontroller.getCurrentTradeNo());
					break;
				case -1:
					Log.d(TAG, "wxpay fail");
					mPaymentcontroller.SendPurchaseFailed(
							mPaymentcontroller.getCurrentPurchaseID(), "4000");
					break;
				case -2:
					Log.d(TAG, "wxpay cancel");
					mPaymentcontroller.SendPurchaseFailed(
							mPaymentcontroller.getCurrentPurchaseID(), "6001");
					break;
				default:
					mPaymentcontroller.SendPurchaseFailed(
							mPaymentcontroller.getCurrentPurchaseID(), "6004");
					break;
				}
			}
		} catch (Exception e) {
			// A failure while reading the response or reporting it is also sent as "6004".
			mPaymentcontroller.SendPurchaseFailed(
					mPaymentcontroller.getCurrentPurchaseID(), "6004");
			e.printStackTrace();
		}
		mwxpayActivity.finish();
		return;
	}
}
