package com.brineria.gameworks_payment_java.payment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The payment server's answer to an order: payment method, trade number, price, the order for the
 * payment SDK (base64) and whether the item was bought before.
 */
public class TradeData {
	public String paymethod;
	public String tradeno;
	public String price;
	public String value;
	public String haspurchased = "false";
	public boolean isVaild = false;

	/**
	 * Valid when the text is a JSON object with a non-empty paymethod and tradeno; value may be empty
	 * when the item was bought before.
	 */
	public void ParseTradeData(String json) {
		isVaild = false;
		try {
			JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
			paymethod = getString(obj, "paymethod");
			tradeno = getString(obj, "tradeno");
			price = getString(obj, "price");
			value = getString(obj, "value");
			String purchased = getString(obj, "haspurchased");
			if (purchased != null) {
				haspurchased = purchased;
			}
			isVaild = !isEmpty(paymethod) && !isEmpty(tradeno);
		} catch (Exception e) {
			isVaild = false;
		}
	}

	private static String getString(JsonObject obj, String key) {
		JsonElement e = obj.get(key);
		return (e == null || e.isJsonNull()) ? null : e.getAsString();
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
