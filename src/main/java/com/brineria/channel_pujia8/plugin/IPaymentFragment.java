/*
 * Declares a payment plugin's contract: a load check, binding to a payment controller, app and
 * channel ids, and one payment call.
 */
package com.brineria.channel_pujia8.plugin;

import com.brineria.gameworks_payment_java.payment.BasePaymentController;

/**
 * A payment SDK plugin (Alipay, WeChat Pay).
 */
public interface IPaymentFragment {

	boolean IsPluginLoaded();

	void InitPlugin(BasePaymentController parent);

	void SetEnvironment(String appid, String channelId);

	void ExecutePay(String orderInfo, String purchaseID, String tradeNo);
}
