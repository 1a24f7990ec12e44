// Billing stand-in: the SKUs owned, as the billing stand-in IabHelper reports them.
package com.privirel.billing;

import java.util.HashMap;

public class Inventory {
	private final HashMap<String, Purchase> mPurchases = new HashMap<String, Purchase>();

	public boolean hasPurchase(final String sku) {
		return mPurchases.containsKey(sku);
	}

	public Purchase getPurchase(final String sku) {
		return mPurchases.get(sku);
	}

	void addPurchase(final Purchase purchase) {
		mPurchases.put(purchase.getSku(), purchase);
	}

	void erasePurchase(final String sku) {
		mPurchases.remove(sku);
	}
}
