/*
 * Runs an Alipay app payment for a BasePaymentController and reports the outcome back to it.
 * InitPlugin stores the parent and its activity and must come before ExecutePay. ExecutePay may
 * switch the SDK to sandbox, then calls PayTask.payV2 on a new thread, since that call waits until
 * the payment ends. The result map, tagged with the purchase ID and trade number, is posted to
 * mAliPayHandle. The handler parses it with PayResult and calls SendProcessPurchase for status
 * "9000" or SendPurchaseFailed otherwise.
 */
package com.brineria.channel_pujia8.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.brineria.gameworks_payment_java.payment.BasePaymentController;
import com.brineria.gameworks_payment_java.utility.GLog;
import com.brineria.gameworks_payment_java.utility.Utility;

import java.util.Map;

public class AlipayFragment implements IPaymentFragment {
	/** debug */
	private final String DEBUG_TAG = "AliPayPlugin";

	/** 支付宝识别返回值的flag */
	private final int SDK_PAY_FLAG = 1;
	/** 当前的Activity */
	private Activity mActivity;

	/** 当前的父 */
	private BasePaymentController mParent = null;

	private String mChannelId;

	private boolean isLoaded = false;

	@Override
	public boolean IsPluginLoaded() {
		return false;
	}

	@Override
	public void InitPlugin(BasePaymentController parent) {
		mParent = parent;
		mActivity = parent.getActivity();
	}

	@Override
	public void SetEnvironment(String appid, String channelId) {
		isLoaded = true;
		mChannelId = channelId;
	}

	@Override
	public void ExecutePay(final String pOrderInfo, final String pPurchaseID,
			final String pTradeNo) {

		// 激活沙盒
		if (mParent.getGameCenter().isSandboxEnabled() && !EnvUtils.isSandBox())
			EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);

		GLog.Log(DEBUG_TAG, "[Alipay Execute]Get方式请求，result--->" + pOrderInfo);

		// An empty order string starts no payment and reports nothing to the parent.
		if (pOrderInfo.length() > 0) {
			Runnable payRunnable = new Runnable() {

				@Override
				public void run() {
					PayTask alipay = new PayTask(mActivity);

					// Passing true lets the SDK show its own loading view; the result map comes
					// back on this background thread.
					Map<String, String> result = alipay.payV2(pOrderInfo, true);

					// The IDs travel inside the same map, so the handler can recover them when the
					// message arrives without reading shared fields.
					result.put("purchaseid", pPurchaseID);
					result.put("tradeno", pTradeNo);
					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					mAliPayHandle.sendMessage(msg);
				}
			};

			Thread payThread = new Thread(payRunnable);
			payThread.start();
		}
	}

	/** 接受支付宝的支付回调 */
	private Handler mAliPayHandle = new Handler() {
		@SuppressWarnings("unused")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				GLog.Log(DEBUG_TAG, payResult.toString());

				String result = payResult.getResult();// 同步返回需要验证的信息

				String purchaseid = payResult.getPurchaseid();

				String tradeno = payResult.getTradeno();

				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();

					mParent.SendProcessPurchase(purchaseid, resultStatus, tradeno);
				} else {
					Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();

					// A map without resultStatus leaves it null, and the failure is then reported
					// as "6004".
					if(resultStatus == null)
						resultStatus = "6004";
					
					mParent.SendPurchaseFailed(purchaseid, resultStatus);

				}
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * 支付宝服务器返回的数据格式
	 */
	public class PayResult {
		private String resultStatus;
		private String result;
		private String memo;
		private String tradeno;
		private String reftradeno;
		private String purchaseid;

		/**
		 * Copies only the known keys and ignores the rest; a null map leaves every field null.
		 */
		public PayResult(Map<String, String> rawResult) {

			if (rawResult == null) {
				return;
			}

			for (String key : rawResult.keySet()) {
				if (TextUtils.equals(key, "resultStatus")) {
					resultStatus = rawResult.get(key);
				} else if (TextUtils.equals(key, "result")) {
					result = rawResult.get(key);
					try {
						// A "result" longer than 4 characters that contains "{" has its
						// backslashes removed and is parsed as TResult to read out_trade_no. A
						// parse error, a null result or a missing response object sets tradeno to
						// "".
						if (result.length() > 4) {

							if (result.contains("{")) {
								String cleaned = result.replace("\\", "");

								GLog.Log(DEBUG_TAG, "Get result:" + cleaned);

								TResult r = Utility.JsonDeserialize(cleaned, TResult.class);

								TAlipay_trade_app_pay_response t = r.alipay_trade_app_pay_response;

								tradeno = t.out_trade_no;
							}
						}
					} catch (Exception e) {

						tradeno = "";
					}

				} else if (TextUtils.equals(key, "memo")) {
					memo = rawResult.get(key);
				} else if (TextUtils.equals(key, "purchaseid")) {
					purchaseid = rawResult.get(key);
					GLog.Log(DEBUG_TAG, "Get purchaseid:" + purchaseid);
				} else if (TextUtils.equals(key, "tradeno")) {
					reftradeno = rawResult.get(key);
					GLog.Log(DEBUG_TAG, "Get tradeno:" + reftradeno);
				}
			}

		}

		@Override
		public String toString() {
			return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
		}

		public String getResultStatus() {
			return resultStatus;
		}

		public String getMemo() {
			return memo;
		}

		public String getResult() {
			return result;
		}

		public String getPurchaseid() {
			return purchaseid;
		}

		/**
		 * Prefers the trade number parsed from the result and falls back to the one passed to
		 * ExecutePay only when none was parsed. Each must be longer than 1 character, otherwise
		 * the string "null" is returned. For example, a parse failure leaves "", which is not
		 * null, so "null" comes back even when reftradeno is set.
		 */
		public String getTradeno() {

			if (tradeno != null) {
				if (tradeno.length() > 1)
					return tradeno;
			} else {
				if (reftradeno != null) {
					if (reftradeno.length() > 1)
						return reftradeno;
				}

			}
			return "null";
		}

		/**
		 * Field names match the JSON keys in the "result" string, so JsonDeserialize can fill
		 * them.
		 */
		public class TResult {
			public String sign_type;
			public String sign;
			public TAlipay_trade_app_pay_response alipay_trade_app_pay_response;
		}

		public class TAlipay_trade_app_pay_response {
			public String code;
			public String msg;
			public String app_id;
			public String out_trade_no;
			public String trade_no;
			public String timestamp;
			public String total_amount;
			public String seller_id;
			public String charset;
		}
	}
}
