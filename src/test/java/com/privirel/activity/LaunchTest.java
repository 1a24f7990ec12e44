/*
 * Checks start-up: the splash scene with its single sprite and hidden input controls, and the
 * switch to the main scene once three seconds pass. It also checks the ad behaviour at that
 * switch, with and without the stored removeAds choice.
 */
package com.privirel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.privirel.scenes.GameSplashScene;
import com.privirel.sexyshrink.R;
import com.privirel.util.AdMediationHelper;

import android.app.Dialog;
import android.preference.PreferenceManager;

import java.util.Random;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class LaunchTest extends GameTestBase {
	@Test
	public void splashThenMainSceneWithInputControls() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		GameSplashScene splash = (GameSplashScene) activity.getEngine().getScene();
		// The one child is the splash sprite; after the switch, onUnload detaches it and leaves
		// none.
		assertEquals(1, splash.getChildCount());
		assertFalse(isVisible(activity.findViewById(R.id.btnSend)));

		idle(3);

		assertSame(activity.mMainScene, activity.getEngine().getScene());
		assertEquals(0, splash.getChildCount());
		assertTrue(isVisible(activity.findViewById(R.id.txtText)));
		assertTrue(isVisible(activity.findViewById(R.id.btnSpeak)));
		assertTrue(isVisible(activity.findViewById(R.id.btnSend)));
	}

	@Test
	public void adsAreShownWhenTheSplashEndsUnlessRemoved() {
		startGame();
		// adShown reads the mediation's log, so an ad requested at launch appears there.
		assertTrue(adShown());
		assertTrue(isVisible(activity.findViewById(R.id.BannerLayout)));
	}

	@Test
	public void aReceivedAppLovinAdIsShownAsAnInterstitial() {
		startGame();
		AdMediationHelper mediation = ReflectionHelpers.getField(activity, "mMediation");
		// A random that always returns 0.1 fixes the mediation's choice, so displayAd is expected
		// to end in the ad library's interstitial dialog within two seconds.
		mediation.mRandom = new Random() {
			@Override
			public float nextFloat() {
				return 0.1f;
			}
		};
		activity.displayAd();
		idle(2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof AppLovinInterstitialAdDialog);
		assertTrue(dialog.isShowing());
	}

	@Test
	public void removedAdsHideTheBannerAndAskForNoAd() {
		// The choice is stored before startGame, so the launch sees it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("removeAds", true).commit();
		startGame();
		assertFalse(isVisible(activity.findViewById(R.id.BannerLayout)));
		assertFalse(adShown());
	}
}
