package com.privirel.util;

import android.app.AlarmManager;

/**
 * Decides when the reminder notification comes.
 */
public class AlertHelper {

	// Players past this many games are no longer reminded, the same cut-off SessionLogger uses.
	private static final int REMIND_UNTIL_GAME = 30;

	/**
	 * @return milliseconds until the next reminder; non-positive for none.
	 */
	public static long getNextBoobsNoification(GameSettings gameSettings) {
		// Game 30 is still reminded. From game 31 on this returns 0, meaning none.
		if (gameSettings.getGameCounter() > REMIND_UNTIL_GAME) {
			return 0;
		}
		// One day, 86,400,000 ms.
		return AlarmManager.INTERVAL_DAY;
	}
}
