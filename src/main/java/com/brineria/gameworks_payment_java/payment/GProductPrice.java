package com.brineria.gameworks_payment_java.payment;

/**
 * One entry of the price table handed to the game.
 */
public class GProductPrice {
	public String id;
	public String price;
	public String currency;

	public GProductPrice(String id, String price, String currency) {
		this.id = id;
		this.price = price;
		this.currency = currency;
	}
}
