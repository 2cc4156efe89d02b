/*
 * Starts a WeChat Pay request from a JSON order sent by the server and reports early failures to
 * BasePaymentController. InitPlugin supplies the parent and activity, and SetEnvironment marks the
 * plugin loaded. ExecutePay checks the JSON, builds a PayReq from its fields, makes sure WeChat is
 * installed and recent enough, and sends the request on a new thread. The payment result comes
 * later through the SDK's response callback, not through a return value.
 */
package com.brineria.channel_pujia8.plugin;

import android.app.Activity;

import com.brineria.gameworks_payment_java.payment.BasePaymentController;
import com.brineria.gameworks_payment_java.utility.GLog;
import com.brineria.gameworks_payment_java.utility.Utility;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class WxpayFragment implements IPaymentFragment {

	/** debug */
	private final String DEBUG_TAG = "WxpayPlugin";
	/** 当前的Activity */
	private Activity mActivity;
	private IWXAPI api;
	private String mAppId;
	/** 当前的父 */
	private BasePaymentController mParent = null;

	private String mChannelId;

	private boolean isLoaded = false;

	@Override
	public boolean IsPluginLoaded() {
		return this.isLoaded;
	}

	@Override
	public void InitPlugin(BasePaymentController parent) {
		mParent = parent;
		mActivity = parent.getActivity();
	}

	@Override
	public void SetEnvironment(String appid, String channelId) {
		mAppId = appid;
		mChannelId = channelId;
		isLoaded = true;
	}

	@Override
	public void ExecutePay(final String result, final String purchaseid, String isshowloading) {
		// 检测结果的合法性
		if (result.startsWith("{") == false) {
			GLog.Log(DEBUG_TAG, "[Wxpay Execute]支付数据获取到的长度是0？或许是网络错误");
			GLog.Log(DEBUG_TAG, "[Wxpay Execute]Network error.");
			mParent.SendPurchaseFailed(purchaseid, "6002");
			return;
		}

		GLog.Log(DEBUG_TAG, "[Wxpay Execute]Get方式请求，result--->" + result);
		{
			GLog.Log(DEBUG_TAG, "[Wxpay Execute]通过微信api请求订单");

			final Map<String, String> mApp_balance = Utility.JsonMapConverter(result);
			if (mApp_balance != null) {
				// Only a map with "prepayid" leads to a request; a failed parse or a missing key
				// falls through to the same "6002" failure below.
				if (mApp_balance.containsKey("prepayid") == true) {
					String appid = mApp_balance.get("appid");
					final String partnerid = mApp_balance.get("partnerid");
					final String prepayid = mApp_balance.get("prepayid");
					final String noncestr = mApp_balance.get("noncestr");
					final String timestamp = mApp_balance.get("timestamp");
					final String packageValue = mApp_balance.get("package");
					final String sign = mApp_balance.get("sign");
					// The third ExecutePay argument goes out as extData, which the SDK hands back
					// with its response.
					final String extData = isshowloading;

					final PayReq req = new PayReq();
					req.appId = appid;
					req.partnerId = partnerid;
					req.prepayId = prepayid;
					req.nonceStr = noncestr;
					req.timeStamp = timestamp;
					req.packageValue = packageValue;
					req.sign = sign;
					req.extData = extData; // optional
					// The app ID from the order replaces the one given in SetEnvironment; both the
					// request API and the install check use it.
					mAppId = appid;

					api = WXAPIFactory.createWXAPI(mActivity, mAppId);
					if (!isWXAppInstalledAndSupported()) {
						mParent.getGameCenter().getStoreManager()
								.ShowAlartDialog("很抱歉", "您没有安装微信，暂时无法使用微信支付功能。");
						mParent.SendPurchaseFailed(purchaseid, "4000");
						return;
					}
					Runnable payRunnable = new Runnable() {
						@Override
						public void run() {
							api.sendReq(req);
						}
					};

					Thread payThread = new Thread(payRunnable);
					payThread.start();

					return;
				}
			}

			GLog.Log(DEBUG_TAG, "[Wxpay Execute]支付数据获取到的长度是0？或许是网络错误");
			GLog.Log(DEBUG_TAG, "[Wxpay Execute]Network error.");
			mParent.SendPurchaseFailed(purchaseid, "6002");

		}
	}

	private boolean isWXAppInstalledAndSupported() {
		boolean bIsWXAppInstalledAndSupported = false;
		// Builds and registers a separate API instance; the check requires WeChat to be installed
		// with a supported API level of at least PAY_SUPPORTED_SDK_INT.
		IWXAPI api = WXAPIFactory.createWXAPI(mActivity, mAppId);
		api.registerApp(mAppId);

		bIsWXAppInstalledAndSupported = api.isWXAppInstalled() && api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;

		return bIsWXAppInstalledAndSupported;
	}
}
