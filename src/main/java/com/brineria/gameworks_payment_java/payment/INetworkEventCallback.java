package com.brineria.gameworks_payment_java.payment;

import java.util.Map;

/**
 * Answer of a payment server request, as the server's JSON object flattened to strings.
 */
public interface INetworkEventCallback {

	void OnSuccess(Map<String, String> args);

	void OnFail(Map<String, String> args);
}
