/*
 * Schedules a repeating daily wake-up alarm aimed at this receiver. When the alarm fires,
 * onReceive hands the work to an UpdateChannelAlarmRetry runnable on a new thread.
 * scheduleDailyAlarm picks 22:00 today or tomorrow, adds a random delay and registers the alarm
 * with AlarmManager.
 */
package com.cyviren.carspirit.common.utility;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cyviren.utils.VLog;

import java.util.Calendar;
import java.util.Random;

public class UpdateChannelAlarmReceiver extends android.support.v4.content.WakefulBroadcastReceiver {

	static int retryCount = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		VLog.debug("UpdateChannelAlarmReceiver", "onReceive");
		// onReceive returns at once and the work continues on the new thread.
		new Thread(new UpdateChannelAlarmRetry(this, context)).start();
	}

	public static void scheduleDailyAlarm(Context context) {
		// We're starting the alarm
		VLog.debug("UpdateChannelAlarmReceiver", "start");
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		Intent intentToFire = new Intent(context,
				UpdateChannelAlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				intentToFire, 0);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());

		// create a calendar object specifying 22:00 today.
		calendar.set(Calendar.HOUR_OF_DAY, 22);
		calendar.set(Calendar.MINUTE, 0);

		// if 22:00 has already passed, we'll set it 22:00 the next day.
		if (calendar.before(Calendar.getInstance())) {
			calendar.add(Calendar.DATE, 1);
		}

		Random rand = new Random();
		// Up to 1,800,000 ms (30 minutes) of random delay is added, so a call at 23:10 gets a
		// first trigger between 22:00 and 22:30 the next day.
		long trigger = calendar.getTimeInMillis() + rand.nextInt(1800000);
		VLog.debug("UpdateChannelAlarmReceiver", "trigger: " + trigger);
		VLog.debug("UpdateChannelAlarmReceiver",
				"current: " + System.currentTimeMillis());
		// Finally, schedule the alarm (with the same pending intent, so it
		// overwrites itself)
		am.setInexactRepeating(AlarmManager.RTC_WAKEUP, trigger,
				AlarmManager.INTERVAL_DAY, pendingIntent);
	}
}
