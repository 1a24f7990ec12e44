/*
 * Posts a reminder notification each time the broadcast arrives, choosing at random between two
 * retention messages. Tapping it opens GameActivity. Any exception while building or posting it is
 * printed and swallowed, so the receiver never crashes.
 */
package com.privirel.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privirel.sexyshrink.R;

import java.util.Random;

public class TimeAlarm extends BroadcastReceiver
{
	NotificationManager nm;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			Random random = new Random();

			nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			CharSequence from = "Sexy Shrink";
			CharSequence message = context.getResources().getString(
					R.string.retention1);

			// nextInt(3) yields 0, 1 or 2, and only 1 switches to retention2, so retention1 shows
			// about two times in three.
			int rndMsg = random.nextInt(3);
			if (rndMsg == 1)
			{
				message = context.getResources().getString(R.string.retention2);
			}

			Intent notificationIntent = new Intent(context, GameActivity.class);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
					notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

			Notification notif = new Notification(R.drawable.icon, message,
					System.currentTimeMillis());
			notif.flags |= Notification.FLAG_AUTO_CANCEL
					| Notification.FLAG_ONLY_ALERT_ONCE;

			notif.setLatestEventInfo(context, from, message, contentIntent);
			// Posting with the fixed id 1 replaces a reminder still on screen rather than adding a
			// second one.
			nm.notify(1, notif);

		}

		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
}
