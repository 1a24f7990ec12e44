package com.privirel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.privirel.billing.ShrinkBillingHelper;
import com.privirel.sexyshrink.R;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class ShopTest extends GameTestBase {
	/**
	 * A touch that goes down at (20, 20) and is released at (300, 300) must leave the main scene
	 * in place, so a release away from the press is not taken as a tap; only then is the shop
	 * button tapped.
	 */
	private void openShop() {
		startGame();
		touch(MotionEvent.ACTION_DOWN, 20, 20);
		touch(MotionEvent.ACTION_UP, 300, 300);
		assertSame("released off the button", activity.mMainScene, activity.getEngine().getScene());
		tap(activity.mGameTextures.mTextureRegionShopBtn);
		assertSame(activity.mShopGameScene, activity.getEngine().getScene());
	}

	/**
	 * Finds by identity the shop child drawn with the given texture region, or null if none
	 * matches; it casts every child to Sprite, so the shop scene must hold only sprites.
	 */
	private Sprite shopSprite(Object region) {
		for (int i = 0; i < activity.mShopGameScene.getChildCount(); i++) {
			Sprite sprite = (Sprite) activity.mShopGameScene.getChildByIndex(i);
			if (sprite.getTextureRegion() == region) {
				return sprite;
			}
		}
		return null;
	}

	@Test
	public void shopOpensFromTheMainSceneAndBackReturns() {
		openShop();
		// The send button must be hidden while the shop is up and shown again once back returns to
		// the main scene.
		idle(1.5);
		assertFalse(isVisible(activity.findViewById(R.id.btnSend)));

		activity.onBackPressed();
		idle(1.5);
		assertSame(activity.mMainScene, activity.getEngine().getScene());
		assertTrue(isVisible(activity.findViewById(R.id.btnSend)));
	}

	@Test
	public void unpaidBikiniChangesNothing() {
		openShop();
		// No setPurchasable call comes before this tap, so the purchase flow fails and the item
		// sprite, both settings and the bikini switch must stay as they were.
		tap(activity.mGameTextures.mTextureRegionBikniItem);

		assertTrue(shopSprite(activity.mGameTextures.mTextureRegionBikniItem).isVisible());
		assertFalse(activity.mGameSettings.isPurchasedBikini());
		assertFalse(activity.mGameSettings.getBooleanAttribute("bikiniMode", false));
		assertFalse(shopSprite(activity.mGameTextures.mTextureRegionBikniOn).isVisible());
	}

	@Test
	public void paidBikiniShowsTheSwitchAndDressesTheShrink() {
		openShop();
		// setPurchasable is called on the helper the activity already holds, before the tap, so
		// the purchase flow for this SKU answers with success.
		activity.mShrinkBillingHelper.mHelper.setPurchasable(ShrinkBillingHelper.SKU_SPINA_BIKINI);
		tap(activity.mGameTextures.mTextureRegionBikniItem);

		assertFalse(shopSprite(activity.mGameTextures.mTextureRegionBikniItem).isVisible());
		assertTrue(shopSprite(activity.mGameTextures.mTextureRegionBikniOn).isVisible());
		assertTrue(activity.mGameSettings.isPurchasedBikini());
		assertTrue(activity.mGameSettings.getBooleanAttribute("bikiniMode", false));

		// Back after the purchase must build a new main scene rather than reuse the old one, with
		// the shrink sprite loaded from the bikini animation file.
		Object oldMainScene = activity.mMainScene;
		activity.onBackPressed();
		assertEquals("shrinkchar_anime_bikini.scml", activity.mShrinkSprite.getName());
		assertTrue(activity.mMainScene != oldMainScene);
		assertSame(activity.mMainScene, activity.getEngine().getScene());
	}

	@Test
	public void paidRemoveAdsStopsTheAds() {
		openShop();
		activity.mShrinkBillingHelper.mHelper.setPurchasable(ShrinkBillingHelper.SKU_REMOVE_ADS);
		tap(activity.mGameTextures.mTextureRegionNoAds);

		assertFalse(shopSprite(activity.mGameTextures.mTextureRegionNoAds).isVisible());
		assertTrue(activity.mGameSettings.isRemoveAds());
		assertTrue(activity.mIsRemoveAds);

		activity.onBackPressed();
		// Clearing the log after back leaves only log lines from the messages below.
		ShadowLog.clear();
		// Five messages and idle(2) afterwards must still show no ad once remove-ads is owned.
		for (int i = 0; i < 5; i++) {
			send("hello");
		}
		idle(2);
		assertFalse(adShown());
	}

	@Test
	public void ownedSkusAreWrittenIntoTheSettingsAtStart() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("purchasedBikni", true).putBoolean("removeAds", true).commit();
		startGame();
		assertFalse(activity.mGameSettings.isPurchasedBikini());
		assertFalse(activity.mGameSettings.isRemoveAds());
	}
}
