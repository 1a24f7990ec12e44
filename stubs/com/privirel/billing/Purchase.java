// Billing stand-in: a purchase made through the billing stand-in IabHelper.
package com.privirel.billing;

public class Purchase {
	private final String mSku;

	Purchase(final String sku) {
		mSku = sku;
	}

	public String getSku() {
		return mSku;
	}

	@Override
	public String toString() {
		return "Purchase: " + mSku;
	}
}
