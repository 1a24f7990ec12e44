/*
 * Checks the daily reminder that the game schedules when its activity pauses: one alarm about a
 * day ahead, whose firing posts a notification that reopens GameActivity, and no alarm at all once
 * the saved game counter is 30. Both tests read the scheduled alarms through Robolectric's shadow
 * of AlarmManager, so they see what was set without waiting a day.
 */
package com.privirel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.privirel.sexyshrink.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

public class ReminderTest extends GameTestBase {
	/**
	 * Re-reads the alarms on each call, so every check sees what is scheduled at that moment.
	 */
	private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
		return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	@Test
	public void pausingSchedulesOneReminderADayAheadThatOpensTheGame() throws Exception {
		startGame();
		// A full pause and resume runs before pausedAt is taken, so the single-alarm check below
		// also requires that a second pause leaves one alarm, not two.
		controller.pause();
		controller.resume();
		long pausedAt = System.currentTimeMillis();
		controller.pause();

		assertEquals(1, alarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().get(0);
		// Allows 1000 ms either way, because pausedAt is read just before the pause: the trigger
		// should be INTERVAL_DAY (86,400,000 ms) past it plus the time the pause took.
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getTriggerAtMs() - pausedAt, 1000);

		alarm.operation.send();
		idle(0.1);
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(1);
		// Either retention text passes, so the test holds whichever of the two the reminder uses.
		assertTrue(Arrays.asList(activity.getString(R.string.retention1), activity.getString(R.string.retention2))
				.contains(notification.tickerText.toString()));

		notification.contentIntent.send();
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), opened.getComponent().getClassName());
	}

	@Test
	public void aPlayerPastThirtyGamesGetsNoReminder() {
		// commit writes synchronously, so a count of exactly 30 is stored before startGame, and
		// that count already stops the reminder.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("gameCounter", 30).commit();
		startGame();
		controller.pause();
		assertTrue(alarms().isEmpty());
	}
}
