/*
 * Drives the main scene's buttons, switches and dialogs through taps on the render view and
 * through the latest alert dialog. It then checks the started intents, spoken text, answers and ad
 * logs. Stored preferences such as the game counter and the language choice are written before
 * startGame, so the launch starts from them.
 */
package com.privirel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

public class MainScreenTest extends GameTestBase {
	/**
	 * Must be called before startGame for the launch to see the counter.
	 */
	private static void setGameCounter(int counter) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("gameCounter", counter).commit();
	}

	/**
	 * Fails unless the latest dialog is still showing, then presses its positive button and lets
	 * the main looper run for 0.1 seconds.
	 */
	private static void answerYes() {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0.1);
	}

	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void shareAsksThenStartsTheShareChooser() {
		startGame();
		tap(activity.mGameTextures.mTextureRegionShareBtn);
		answerYes();
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
	}

	@Test
	public void moreGamesSearchesThePublishersGames() {
		startGame();
		tap(activity.mGameTextures.mTextureRegionMoreBtn);
		assertEquals("market://search?q=pub:PriviRel", nextStarted().getDataString());
	}

	@Test
	public void secondGameAsksForARatingAndOpensTheStorePage() {
		setGameCounter(0);
		startGame();
		// Five seconds match the scene's rating delay; two dialogs follow, and yes to both opens
		// the store page and stores userRated.
		idle(5);
		answerYes();
		idle(0.1);
		answerYes();
		assertEquals("market://details?id=com.privirel.sexyshrink", nextStarted().getDataString());
		assertTrue(activity.mGameSettings.getBooleanAttribute("userRated", false));
	}

	@Test
	public void thirdGamePromotesAnotherGame() {
		setGameCounter(1);
		startGame();
		answerYes();
		assertEquals("market://details?id=com.privirel.anothergame", nextStarted().getDataString());
	}

	@Test
	public void soundSwitchTurnsSpeakingOffAndOn() {
		startGame();
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// Tapping the sound-on image turns speech off, so the count of spoken lines must not grow
		// while the next answer is shown.
		tap(activity.mGameTextures.mTextureRegionSoundOn);
		int spokenBefore = shadowOf(tts).getSpokenTextList().size();
		send("hello");
		assertEquals(spokenBefore, shadowOf(tts).getSpokenTextList().size());

		tap(activity.mGameTextures.mTextureRegionSoundOff);
		send("hello");
		assertEquals(shrinkLine(), shadowOf(tts).getLastSpokenText());
	}

	@Test
	@Config(qualifiers = "it")
	public void languageSwitchOnAnItalianSystemTurnsItalianOffAndOn() {
		startGame();
		send("mia madre");
		assertTrue(shrinkLine(), shrinkLine().contains("madre"));

		// On an Italian system, Italian answers come first. Tapping the language switch's off
		// image turns English on, and its on image turns it back off.
		tap(activity.mGameTextures.mTextureRegionLangOff);
		send("my mother");
		assertTrue(shrinkLine(), shrinkLine().contains("mother"));

		tap(activity.mGameTextures.mTextureRegionLangOn);
		send("mio padre");
		assertTrue(shrinkLine(), shrinkLine().contains("padre"));
	}

	@Test
	@Config(qualifiers = "it")
	public void theSavedForeignLanguageChoiceStartsInEnglish() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("foreignLang", true).commit();
		startGame();
		send("my mother");
		assertTrue(shrinkLine(), shrinkLine().contains("mother"));
	}

	@Test
	public void everyFifthAnswerShowsAnAd() {
		startGame();
		for (int i = 0; i < 4; i++) {
			send("hello");
		}
		// The log is cleared after four answers so that the launch's ad cannot satisfy the check;
		// only the fifth answer's ad can.
		ShadowLog.clear();
		send("hello");
		assertTrue(adShown());
	}

	@Test
	public void backAsksToQuitAndYesShowsAnInterstitialAndFinishes() {
		startGame();
		activity.onBackPressed();
		// Clearing the log between the question and the answer leaves only what yes triggers.
		ShadowLog.clear();
		answerYes();
		assertFalse(ShadowLog.getLogsForTag("AppBrain").isEmpty());
		assertTrue(activity.isFinishing());
	}
}
