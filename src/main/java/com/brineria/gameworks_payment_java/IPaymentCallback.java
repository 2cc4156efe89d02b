package com.brineria.gameworks_payment_java;

/**
 * Results of the payment controller for the game, each as one comma-joined string.
 */
public interface IPaymentCallback {

	void OnProcessPurchaseCallback(String resultVal);

	void OnPurchaseFailedCallback(String resultVal);

	void OnRestoreCallback(String resultVal);

	void OnRequestPurchaseCallback(String resultVal);

	void OnPriceGetCallback(String resultVal);
}
