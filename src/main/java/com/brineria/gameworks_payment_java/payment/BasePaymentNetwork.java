package com.brineria.gameworks_payment_java.payment;

import android.os.Handler;
import android.os.Looper;

import com.brineria.gameworks_payment_java.utility.GLog;
import com.brineria.gameworks_payment_java.utility.Utility;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Talks to the payment server named by the meta-data gameworks_payment_server: a request is the
 * map POSTed as JSON, the answer is the server's JSON object; code "0" is success.
 */
public class BasePaymentNetwork {

	public static final String DEBUG_TAG = "BasePaymentNetwork";
	public static final String META_PAYMENT_SERVER = "gameworks_payment_server";
	public static final String CODE_SUCCESS = "0";
	/** Answered when the server cannot be reached or its answer cannot be read. */
	public static final String CODE_NETWORK_ERROR = "6002";

	private BasePaymentController mPaymentController;
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());

	public BasePaymentNetwork(BasePaymentController paymentController) {
		mPaymentController = paymentController;
	}

	public BasePaymentController getPaymentController() {
		return mPaymentController;
	}

	/**
	 * Sends the request on a worker thread; the callback runs on the main thread.
	 */
	public void SendJsonRequest(final Map<String, String> content, final INetworkEventCallback callback) {
		final String server = Utility.GetMetaData(getPaymentController().getActivity(), META_PAYMENT_SERVER);
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> answer;
				try {
					answer = post(server, Utility.JsonSerialize(content, false));
				} catch (Exception e) {
					GLog.LogError(DEBUG_TAG, "payment server request failed: " + e);
					answer = null;
				}
				if (answer == null) {
					answer = new HashMap<String, String>();
					answer.put("code", CODE_NETWORK_ERROR);
				}
				final Map<String, String> result = answer;
				final boolean success = CODE_SUCCESS.equals(result.get("code"));
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (success) {
							callback.OnSuccess(result);
						} else {
							callback.OnFail(result);
						}
					}
				});
			}
		}).start();
	}

	private static Map<String, String> post(String server, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(server).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream os = connection.getOutputStream();
			os.write(body.getBytes(StandardCharsets.UTF_8));
			os.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return Utility.JsonMapConverter(Utility.ReadStream(connection.getInputStream()));
		} finally {
			connection.disconnect();
		}
	}

	/** Answers result: the price table as id -> price. */
	public void RequestProductPrice(INetworkEventCallback callback) {
		SendJsonRequest(deviceRequest("getprice"), callback);
	}

	/** Answers result: the paid non-consumables of this device as id -> trade number. */
	public void RequestNonConsumables(INetworkEventCallback callback) {
		SendJsonRequest(deviceRequest("restore"), callback);
	}

	private Map<String, String> deviceRequest(String state) {
		Map<String, String> content = new HashMap<String, String>();
		content.put("state", state);
		content.put("bundle_id", getPaymentController().getGameCenter().getBundleID());
		content.put("channeltag", getPaymentController().getGameCenter().getChannelName());
		content.put("imei", Utility.GetFakeDeviceCRC());
		return content;
	}
}
