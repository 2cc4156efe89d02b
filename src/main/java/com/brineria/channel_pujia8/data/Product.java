package com.brineria.channel_pujia8.data;

/**
 * A product of one purchase order.
 */
public class Product {
	public String PurchaseID;
	public String Name;
	public String Desc;
	public boolean IsConsumable;
}
