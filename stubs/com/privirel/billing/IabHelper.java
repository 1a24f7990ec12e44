// Billing stand-in: answers for the store's in-app billing service, which is not rebuilt here. Like
// that service it answers later, posted to the main thread. It answers unpaid: a purchase flow fails
// for every SKU unless a test's own call to setPurchasable has allowed that SKU.
package com.privirel.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;

public class IabHelper {
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final HashSet<String> mPurchasableSkus = new HashSet<String>();
	private final Inventory mInventory = new Inventory();

	public IabHelper(final Context ctx, final String base64PublicKey) {
	}

	public void enableDebugLogging(final boolean enable) {
	}

	/** For tests only: lets the purchase flow of this SKU succeed. */
	public void setPurchasable(final String sku) {
		mPurchasableSkus.add(sku);
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
			final QueryInventoryFinishedListener listener) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."), mInventory);
			}
		});
	}

	public void launchPurchaseFlow(final Activity act, final String sku, final int requestCode,
			final OnIabPurchaseFinishedListener listener) {
		// Unlike the real helper, no purchase screen is started and act and requestCode go unused.
		// The listener is answered directly.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!mPurchasableSkus.contains(sku)) {
					listener.onIabPurchaseFinished(new IabResult(false, "Item unavailable: " + sku), null);
					return;
				}
				final Purchase purchase = new Purchase(sku);
				mInventory.addPurchase(purchase);
				listener.onIabPurchaseFinished(new IabResult(true, "Success"), purchase);
			}
		});
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		mInventory.erasePurchase(purchase.getSku());
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onConsumeFinished(purchase, new IabResult(true, "Successful consume of sku " + purchase.getSku()));
			}
		});
	}

	/** No purchase flow is ever pending here, so no activity result belongs to billing. */
	public boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
		return false;
	}

	public void dispose() {
		mHandler.removeCallbacksAndMessages(null);
	}
}
