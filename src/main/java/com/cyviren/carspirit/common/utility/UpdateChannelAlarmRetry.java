/*
 * Checks up to three times whether Wi-Fi is connected or connecting. On the first hit it resets
 * the shared retry count and starts UpdateChannelIntentService through the receiver's
 * startWakefulService. If no check succeeds, it sets a one-shot wake-up alarm that rebroadcasts to
 * UpdateChannelAlarmReceiver 30 minutes later. This repeats until the static retryCount, which is
 * shared across runs, reaches 4; then the count is reset and no alarm is set.
 */
package com.cyviren.carspirit.common.utility;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.cyviren.utils.CommonUtil;
import com.cyviren.utils.VLog;

class UpdateChannelAlarmRetry implements Runnable {

	// Kept apart from the daily alarm's request code so the retry does not replace it.
	private static final int RETRY_REQUEST_CODE = 1;

	final UpdateChannelAlarmReceiver receiver;

	private final Context context;

	UpdateChannelAlarmRetry(UpdateChannelAlarmReceiver receiver,
			Context context) {
		this.receiver = receiver;

		this.context = context;
	}

	@Override
	public void run() {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		int index = 0;
		// index outlives the loop: a break leaves it below 3, while running out of checks leaves
		// it at 3, which the test after the loop reads as failure.
		for (index = 0; index < 3; index++) {
			NetworkInfo info = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			VLog.debug("UpdateChannelAlarmReceiver",
					"wifi: " + (info != null && info.isConnected()));
			// A link that is still connecting also starts the service, even though the log above
			// prints only isConnected.
			if (info != null && info.isConnectedOrConnecting()) {
				VLog.debug("UpdateChannelAlarmReceiver",
						"start update service");
				UpdateChannelAlarmReceiver.retryCount = 0;
				Intent i = new Intent(context, UpdateChannelIntentService.class);
				UpdateChannelAlarmReceiver.startWakefulService(context, i);
				break;
			}

			CommonUtil.wait(5000);
		}

		if (index >= 3) {
			if (UpdateChannelAlarmReceiver.retryCount < 4) {
				Intent intent = new Intent(context,
						UpdateChannelAlarmReceiver.class);
				PendingIntent sender = PendingIntent.getBroadcast(context,
						RETRY_REQUEST_CODE, intent, 0);
				AlarmManager am = (AlarmManager) context.getSystemService(
						(Context.ALARM_SERVICE));
				am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
						SystemClock.elapsedRealtime() + 1 * 30 * 60 * 1000,
						sender);
				UpdateChannelAlarmReceiver.retryCount++;
			} else {
				UpdateChannelAlarmReceiver.retryCount = 0;
				VLog.debug("UpdateChannelAlarmReceiver",
						"exceed max update retry time!");
			}
		}
	}

}
