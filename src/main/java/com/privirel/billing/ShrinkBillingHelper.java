/*
 * Wraps an IabHelper for GameActivity's in-app purchases of the bikini mode and remove-ads items.
 * The constructor builds the three callbacks. onCreate must then create the helper and start
 * asynchronous setup; when setup succeeds, an inventory query copies ownership of both items into
 * the game settings. Purchases start from onBuyBySKU or onUpgradeAppButtonClicked and end in the
 * purchase callback, which updates the shop scene and settings for each SKU. onDestroy disposes
 * the helper and nulls mHelper, and every callback checks for that so late results are dropped.
 */
package com.privirel.billing;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.privirel.activity.GameActivity;
import com.privirel.sexyshrink.R;
import com.privirel.util.GameSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShrinkBillingHelper
{
	// The helper object
	public IabHelper mHelper;

	private GameActivity mActivity;

	/**
	 * Set by the inventory query and by a successful bikini purchase; onBuyBySKU reads it so it
	 * does not relaunch a purchase already owned.
	 */
	private boolean mHasBaughtSpinaBikini = false;

	public ShrinkBillingHelper(GameActivity activity)
	{
		this.mActivity = activity;
		// Listeners are built here, before onCreate starts setup, so they already exist when any
		// asynchronous query or purchase passes them on.
		createListeners();
	}

	// Debug tag, for logging
	static final String TAG = "billing";
	public static final String SKU_SPINA_BIKINI = "bikini_mode";

	public static final String SKU_REMOVE_ADS = "remove_ads";
	public static final String SKU_CONSUMABLE_TEST = "android.test.purchased";
	private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
	private IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
	private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;

	/**
	 * Created empty only once setup succeeds; the purchase and inventory callbacks treat any SKU
	 * in it as consumable.
	 */
	private List<String> additionalSkuList;

	// The request code used to launch purchase flow
	static final int RC_REQUEST = 10101;

	private void createListeners()
	{
		// Callback for when a purchase is finished
		mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
		{
			public void onIabPurchaseFinished(IabResult result, Purchase purchase)
			{
				Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

				// A null helper means onDestroy has already run, so the result is ignored.
				if (mHelper == null)
					return;

				if (result.isFailure())
				{
					complain("Error purchasing: " + result);
					setWaitScreen(false);
					return;
				}

				Log.d(TAG, "Purchase successful.");
				FlurryAgent.logEvent("Purchase_Successful");

				// SKUs in the consumable list are consumed instead of unlocking anything. The
				// bikini and no-ads branches each hide their shop entry, store the unlock in
				// settings and clear the wait screen.
				if (additionalSkuList.contains(purchase.getSku()))
				{
					Log.d(TAG, "Purchase is " + purchase.getSku() + ". Starting consumption.");
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				} else if (purchase.getSku().equals(SKU_SPINA_BIKINI))
				{
					mActivity.mShopGameScene.removeBikniEntry();
					mActivity.mGameSettings.setBooleanAttribute(GameSettings.BIKINI_MODE_ATTRIB, true);
					Log.d(TAG, "Purchase is BIKINI upgrade. Congratulating user.");
					alert("Thank you for upgrading to Bikini Mode");
					// Recording ownership here makes a later onBuyBySKU for the bikini SKU return
					// early without opening the purchase flow again.
					mHasBaughtSpinaBikini = true;
					setWaitScreen(false);
				} else if (purchase.getSku().equals(SKU_REMOVE_ADS))
				{
					mActivity.mShopGameScene.removeNoAdsEntry();
					mActivity.mGameSettings.setRemovedAds(true);
					Log.d(TAG, "Purchase is No-Ads. Congratulating user.");
					alert(mActivity.getResources().getString(R.string.removeads_thankyou));
					setWaitScreen(false);

				}
			}
		};

		// Called when consumption is complete
		mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
		{
			// Only logs the outcome; nothing is granted or stored when consumption finishes.
			public void onConsumeFinished(Purchase purchase, IabResult result)
			{
				Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

				if (mHelper == null)
					return;
			}
		};
		// Listener that's called when we finish querying the items we own
		mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
		{
			public void onQueryInventoryFinished(IabResult result, Inventory inventory)
			{

				try
				{
					Log.d(TAG, "Query inventory finished.");

					// Have we been disposed of in the meantime? If so, quit.
					if (mHelper == null)
						return;

					// Is it a failure?
					if (result.isFailure())
					{
						Log.e(TAG, "**** Sexy Shrink Error: " + result);
						complain("Error " + result);
						return;
					}

					Log.d(TAG, "Query inventory was successful.");

					// Ownership is read from the returned inventory on every query and written to
					// both settings, so values stored earlier are replaced by what the store
					// reports, including false.
					mHasBaughtSpinaBikini = inventory.hasPurchase(SKU_SPINA_BIKINI);
					Log.d(TAG, "User " + (mHasBaughtSpinaBikini ? "has Bikni" : "doesn't have Bikini"));

					boolean hasRemovedAds = inventory.hasPurchase(SKU_REMOVE_ADS);
					Log.d(TAG, "User " + (hasRemovedAds ? "has removeAds" : "doesn't have removeAds"));

					mActivity.mGameSettings.setPurchasedBikini(mHasBaughtSpinaBikini);
					mActivity.mGameSettings.setRemovedAds(hasRemovedAds);

					// Consume any owned consumable items
					for (String sku : additionalSkuList)
					{
						if (inventory.hasPurchase(sku))
						{
							Log.d(TAG, "We have sku. Consuming it.");
							mHelper.consumeAsync(inventory.getPurchase(sku),
									mConsumeFinishedListener);
						}
					}

				}

				catch (Exception e)
				{
					// The exception is printed and swallowed, so settings written before the
					// failure stay written.
					e.printStackTrace();
				}
			}
		};

	}

	public void onCreate(Bundle savedInstanceState)
	{
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		// Create the helper, passing it our context and the public key to
		// verify signatures with
		mHelper = new IabHelper(mActivity, base64EncodedPublicKey);

		mHelper.enableDebugLogging(false);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
		{
			public void onIabSetupFinished(IabResult result)
			{
				Log.d(TAG, "Setup finished.");

				if (!result.isSuccess())
				{
					complain("Problem setting up in-app billing: " + result);
					return;
				}

				Log.d(TAG, "Setup successful. Querying inventory.");

				// The list is built before the query is started, because the inventory callback
				// iterates it.
				additionalSkuList = new ArrayList<String>();

				// Have we been disposed of in the meantime? If not, query.
				if (mHelper != null)
				{
					try
					{
						// The true argument asks for item details as well as ownership, for the
						// SKUs in additionalSkuList.
						mHelper.queryInventoryAsync(true, additionalSkuList, mGotInventoryListener);
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		});

	}

	public void onDestroy()
	{
		if (mHelper != null)
		{
			mHelper.dispose();
			// Nulling the field is what the callbacks test for, so results arriving after dispose
			// do nothing.
			mHelper = null;
		}
	}

	void saveData()
	{
	}

	// Enables or disables the "please wait" screen.
	private void setWaitScreen(boolean set)
	{
	}

	@SuppressLint("DefaultLocale")
	void complain(String message)
	{
		// Upper-casing with Locale.US makes the match case-insensitive without locale-specific
		// rules. Any message containing "user canceled" is logged as a cancellation event rather
		// than an error, and a null message is reported as an error.
		if (message != null && message.toUpperCase(Locale.US).contains("USER CANCELED"))
			FlurryAgent.logEvent("User_Canceled");
		else
			FlurryAgent.onError("complain()", message, "CasinoBillingHelper");
		Log.d(TAG, "**** Sexy Shrink Error: " + message);
	}

	void alert(String message)
	{
		AlertDialog.Builder bld = new AlertDialog.Builder(mActivity);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}

	public void onBuyBySKU(final String SKU)
	{
		try
		{
			// Bikini ownership is checked against the in-memory flag, which is filled by the
			// inventory query or by a purchase made this session. Remove-ads ownership is checked
			// against the persisted setting.
			if (SKU_SPINA_BIKINI.equals(SKU) && mHasBaughtSpinaBikini == true)
			{
				Log.d(TAG, "User already purchased Bikini, skipping onBuyBySKU(String SKU).");
				return;
			} else if (SKU_REMOVE_ADS.equals(SKU) && mActivity.mGameSettings.isRemoveAds())
			{
				Log.d(TAG, "User already purchased remove Ads, skipping onBuyBySKU(String SKU).");
				return;
			}

			Log.d(TAG, "onBuySmallPackClicked clicked.");
			setWaitScreen(true);
			Log.d(TAG, "Launching purchase flow for purchasing items.");

			// Any exception here, including one from calling before onCreate has created mHelper,
			// is logged and reported to Flurry instead of propagating.
			mHelper.launchPurchaseFlow(mActivity, SKU, RC_REQUEST, mPurchaseFinishedListener);
		}

		catch (Exception e)
		{
			e.printStackTrace();
			Log.d(TAG, "Exception in purchase process: " + e.getMessage());
			FlurryAgent.onError("onBuyBySKU()", "Exception: " + e.getMessage(), "CasinoBillingHelper");
		}
	}

	public void onUpgradeAppButtonClicked()
	{
		// Unlike onBuyBySKU, this launches the bikini purchase without first checking whether it
		// is already owned.
		Log.d(TAG, "Upgrade button clicked; launching purchase flow for upgrade.");
		setWaitScreen(true);

		mHelper.launchPurchaseFlow(mActivity, SKU_SPINA_BIKINI, RC_REQUEST, mPurchaseFinishedListener);
	}

}
