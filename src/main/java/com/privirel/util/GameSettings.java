package com.privirel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Provides access to settings stored on the user device.
 */
public class GameSettings {

	public static final String PURCHASED_BIKINI = "purchasedBikni";
	public static final String BIKINI_MODE_ATTRIB = "bikiniMode";
	private static final String REMOVE_AD = "removeAds";
	private static final String FIRST_INIT_ATTRIB = "firstInit";

	private SharedPreferences 			mSettings = null;
	private SharedPreferences.Editor 	mSettingsEditor = null;
	/**
	 * Fixed mask for generateHash; XOR is its own inverse, so (hash - 3) ^ XOR_MASK gives back the
	 * number.
	 */
	private static int 					XOR_MASK = 101101;

	/**
	 * Settings interface constructor.
	 * 
	 * @param context
	 *            interface context.
	 */
	public GameSettings(Context context) {
		mSettings = PreferenceManager
				.getDefaultSharedPreferences(context.getApplicationContext());

		mSettingsEditor = mSettings.edit();

		// FIRST_INIT_ATTRIB is true only on the first construction on a device, and the
		// constructor clears it at once.
		boolean fIsFirstRun = mSettings.getBoolean(FIRST_INIT_ATTRIB, true);
		if (fIsFirstRun) {
			
			setBooleanAttribute(FIRST_INIT_ATTRIB, false);

		}
	}

	public int generateHash(int number) {
		return (XOR_MASK ^ number) + 3;
	}
	
	/**
	 * Sets a boolean attribute in persistent settings and saves it.
	 * 
	 * @param attribute
	 *            - attribute name.
	 * @param value
	 *            - attribute value.
	 */
	public void setBooleanAttribute(String attribute, boolean value) {
		// Every setter commits synchronously through the one shared editor, so each value is on
		// disk when the call returns.
		mSettingsEditor.putBoolean(attribute, value);
		saveSettings();
	}

	/**
	 * Gets a boolean attribute from persistent settings. If an attribute is
	 * not set, then the defValue is returned.
	 * 
	 * @param attribute
	 *            - attribute name.
	 * @param defValue
	 *            - default value to return if attribute is not found
	 * @return attribute value.
	 */
	public boolean getBooleanAttribute(String attribute, boolean defValue) {
		return mSettings.getBoolean(attribute, defValue);
	}

	/**
	 * Saves settings to persistent storage.
	 */
	private void saveSettings() {
		mSettingsEditor.commit();
	}

	public static final String SOUND_ENABLED_ATTRIB 	= "enableSound";
	public static final String USER_RATED_ATTRIB 		= "userRated";
	public static final String GAME_COUNTER 			= "gameCounter";
	
	/**
	 * SOUND_ENABLED_ATTRIB setter.
	 * 
	 * @param param
	 *            - new attribute boolean value.
	 */
	public void setEnableSound(boolean param) {
		mSettingsEditor.putBoolean(SOUND_ENABLED_ATTRIB, param);
		saveSettings();
	}
	
	/**
	 * SOUND_ENABLED_ATTRIB getter.
	 * 
	 * @return SOUND_ENABLED_ATTRIB value.
	 */
	public boolean isEnableSound() {
		return mSettings.getBoolean(SOUND_ENABLED_ATTRIB, true);
	}
	
	public void incrementGameCounter() {
		int curValue = getGameCounter();
		mSettingsEditor.putInt(GAME_COUNTER, curValue+1);
		saveSettings();
	}
	
	public int getGameCounter() {
		// Returns -1 when never set, so the first increment stores 0, not 1.
		return mSettings.getInt(GAME_COUNTER, -1);
	}

	public boolean isRemoveAds() {
		return mSettings.getBoolean(REMOVE_AD, false);
	}

	public boolean isPurchasedBikini() {
		return mSettings.getBoolean(PURCHASED_BIKINI, false);
	}

	public void setPurchasedBikini(boolean param) {
		mSettingsEditor.putBoolean(PURCHASED_BIKINI, param);
		saveSettings();
	}

	public void setRemovedAds(boolean param) {
		mSettingsEditor.putBoolean(REMOVE_AD, param);
		saveSettings();
	}

}
