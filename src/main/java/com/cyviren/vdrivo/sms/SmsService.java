/*
 * Captures incoming SMS. The first onCreate stores the service in a static instance, empties the
 * local database, and registers an SMSReceiver at top priority along with a content observer on
 * the SMS provider. notifySms sends messages with share links to AMapLocationShareTranslateService
 * and stores other messages as type 3. A row is stored and announced only while VDrivoService's
 * key handler device is linked. Receivers and tasks reach the service through the static
 * accessors, which return null before onCreate and after onDestroy.
 */
package com.cyviren.vdrivo.sms;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.MainActivity;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.location.LocationShareInfo;
import com.cyviren.vdrivo.remote.AbstractRemoteDevice;

import java.util.Date;

public class SmsService extends Service
{
	/**
	 * Set in onCreate and cleared in onDestroy; it is the only way the receiver, the tasks and
	 * SmsManager find the service.
	 */
	private static SmsService instance = null;
	private final IBinder binder = new SmsBinder(this);
	private SMSReceiver smsReceiver = null;
	private SmsObserver smsObserver = null;
	private SmsDbHelper database = null;

	// for debug only
	boolean testMode = false;
	Date createdAt;
	static final String TAG = "SmsService";

	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}

	@Override
	public void onCreate()
	{
		// When an instance is already stored, nothing is set up again.
		if (instance == null)
		{
			instance = this;

			database = new SmsDbHelper(this);
			// Each service run starts with an empty message table.
			database.clearAll();

			VLog.debug(TAG, "register SMS receiver dynamically");
			IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
			// Ordered broadcasts reach receivers with a higher priority first, so this receiver
			// gets the SMS before lower-priority ones.
			intentFilter.setPriority(Integer.MAX_VALUE);
			smsReceiver = new SMSReceiver();

			this.registerReceiver(smsReceiver, intentFilter);

			createdAt = new Date();
			registerObserver();
			super.onCreate();
		}
	}

	@Override
	public void onDestroy()
	{
		if (database != null)
		{
			database.clearAll();
		}

		if (smsReceiver != null)
		{
			this.unregisterReceiver(smsReceiver);
			smsReceiver = null;
		}

		unregisterSmsObserver();

		instance = null;
	}

	public static SmsService getOrStartInstance(Context context)
	{
		if (SmsService.instance == null)
		{
			Intent service = new Intent();
			service.setClass(context, SmsService.class);
			context.startService(service);
		}
		// startService is asynchronous, so right after a start this still returns null, and
		// callers skip their work in that case.
		return SmsService.instance;
	}

	public static SmsService getRunningInstance()
	{
		return SmsService.instance;
	}

	public void unregisterSmsObserver()
	{
		// unregister sms provider observer
		if (smsObserver != null)
		{
			this.getContentResolver().unregisterContentObserver(smsObserver);
			smsObserver = null;
		}
	}

	private void registerObserver()
	{
		// The observer is created once and reused if registration happens again.
		if (smsObserver == null)
			smsObserver = new SmsObserver(this, new Handler());

		this.getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, smsObserver);

		if (testMode)
		{
			VLog.debug(TAG, "registerObserver, for test only, check unread SMS");
			queryUnreadSms();
		}
	}

	/**
	 * Checks the SMS provider after a delay of 3 seconds.
	 */
    final void queryUnreadSms()
	{
		VLog.debug(TAG, "handleProviderSms");

		// UnreadSmsChecker runs on the main looper.
		Handler handler = new Handler(this.getMainLooper());
        Runnable r = new UnreadSmsChecker(this);
		handler.postDelayed(r, 3000);
	}

	public void broadcastSmsReceived()
	{
		Intent intent = new Intent();
		intent.setAction("com.cyviren.sms.action_sms_received");
		// setPackage keeps the broadcast inside this app.
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	public void notifySms(String sender, String body)
	{
		// The raw number is stored, so the message can be marked read in the provider; SmsManager
		// speaks it with the contact name. An SMS holding a share link goes to the share service.
		if (!AMapLocationShareTranslateService.start(this, sender, body))
		{
			// AMapLocationShareTranslateService.start returns false when it does not take the
			// message, and the message is then stored as a plain text.
			notifyTextSms(sender, body);
		}
	}

	// for location share sms
	public void handleLocationShare(String sender, String body, LocationShareInfo shareInfo)
	{
		// The shared location is saved with its title and an empty second field before the
		// notification is shown.
		LocationShareInfo.save(this, shareInfo.getTitle(), "", shareInfo.getLatitude(), shareInfo.getLongitude());
		showNavigationNotification(shareInfo.getTitle());

		// Stored as type 1, which SmsManager does not speak.
		recordSms(1, sender, body, shareInfo.getTitle());
	}

	// for text message
	private void notifyTextSms(String sender, String body)
	{
		recordSms(3, sender, body, "");
	}

	private void recordSms(int type, String sender, String body, String locationTitle)
	{
		VDrivoService service = VDrivoService.getInstance();
		if (service != null)
		{
			AbstractRemoteDevice rd = service.getKeyHandler();
			// With no linked remote device, the message is neither stored nor broadcast.
			if (rd != null && rd.isLinked())
			{
				database.insertSms(type, sender, body, locationTitle);
				broadcastSmsReceived();
			}
		}
	}

	public void showNavigationNotification(String title)
	{
		// FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class),
				PendingIntent.FLAG_IMMUTABLE);

		Notification notification = new NotificationCompat.Builder(this)
				.setSmallIcon(android.R.drawable.ic_dialog_map)
				.setContentTitle("Examplesoft Location Share")
				.setContentText("Navigation to " + title)
				.setTicker("Navigation to " + title)
				.setContentIntent(contentIntent)
				.setAutoCancel(true).getNotification();

		// The default sound and lights are added on top of the built notification.
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_LIGHTS;

		// A fixed id, so each new share notification replaces the previous one.
		final int notify_id = 5000;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26)
		{
			// Android 8+ shows no notification without a channel.
			mNotificationManager.createNotificationChannel(new NotificationChannel("share", "Examplesoft Location Share",
					NotificationManager.IMPORTANCE_DEFAULT));
			// recoverBuilder rebuilds the compat-built notification so that it can carry the
			// channel id.
			notification = Notification.Builder.recoverBuilder(this, notification).setChannelId("share").build();
		}
		mNotificationManager.notify(notify_id, notification);
	}

	public SmsDbHelper getDatabase()
	{
		return database;
	}

	public void markSmsRead(int type, String sender, String text)
	{
		database.markAsRead(type, sender, text);
	}

	public void clearSmsHistory()
	{
		// Empties the table, including rows still pending, so those are never spoken.
		database.clearAll();
	}

	public void broadcastNavigation(String destination)
	{
		Intent intent = new Intent();
		intent.setAction("com.cyviren.sms.action_sms_navigation");
		// The destination goes in the address extra, and setPackage keeps the broadcast inside
		// this app.
		intent.putExtra("address", destination);
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}
}
