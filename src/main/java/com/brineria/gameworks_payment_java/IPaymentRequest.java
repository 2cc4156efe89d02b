package com.brineria.gameworks_payment_java;

/**
 * Requests the game side makes of the payment controller.
 */
public interface IPaymentRequest {

	void Initalize(IPaymentCallback purchaseCallback);

	void SetEnvironment();

	void PurchaseItem(String storeProductID, String productName, String customData, boolean isConsumable);

	void RestorePurchase();

	void SaveInventory();

	String GetFakeDeviceCRC();
}
