/*
 * Connects SmsService to speech and notifications. startListening starts the service if needed and
 * registers SmsActionReceiver for the app's SMS actions; stopListening clears the stored messages
 * and unregisters the receiver. speakPendingSms reads pending rows from the service's database.
 * For each type 3 row, and only while speaking is enabled, it marks the message read in the system
 * SMS provider and in the local table, then sends this package an ordered notification broadcast
 * with a spoken title and the text.
 */
package com.cyviren.vdrivo.sms;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.cyviren.tts.TTS;
import com.cyviren.utils.PhoneContact;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.audio.AudioFocusController;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsManager
{
	protected Context context = null;
	protected TTS tts = null;
	/**
	 * Null until startListening and again after stopListening, which unregisters only when a
	 * receiver is set.
	 */
	protected SmsActionReceiver receiver = null;
	protected boolean speakEnabled = false;
	protected AudioFocusController config = null;

	public SmsManager(Context context, TTS tts)
	{
		this.context = context;
		this.tts = tts;
	}

	public void startListening()
	{
		SmsService service = SmsService.getRunningInstance();

		if (service == null)
		{
			Intent intent = new Intent(context, SmsService.class);
			// startService is asynchronous, so the service may not exist yet when the receiver is
			// registered below.
			context.startService(intent);
		}

		receiver = new SmsActionReceiver(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.cyviren.sms.action_sms_received");
		filter.addAction("com.cyviren.sms.action_ims_received");
		filter.addAction("com.cyviren.sms.action_notification_received");

		// From Android 13 a receiver of the app's own actions is registered as not exported.
		if (Build.VERSION.SDK_INT >= 33)
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		else
			context.registerReceiver(receiver, filter);
	}

	public void stopListening()
	{
		SmsService service = SmsService.getRunningInstance();

		if (service != null)
		{
			service.clearSmsHistory();
		}

		if (receiver != null)
		{
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	public void setSpeakEnabled(boolean enable)
	{
		speakEnabled = enable;
	}

	protected void speakPendingSms()
	{
		VLog.debug("SmsManager", "speakSms");
		SmsService service = SmsService.getRunningInstance();

		if (service != null)
		{
			ArrayList<SmsRecord> list = service.getDatabase().getPendingSms();
			// getPendingSms gives null when the table has no pending rows, so both null and empty
			// are checked.
			if (list == null || list.isEmpty()) return;

			for (SmsRecord sms : list)
			{
				int msgType = sms.getType();
				String number = sms.getSender();
				String text = sms.getText();
				sms.getLocationTitle();

				switch (msgType)
				{
				// text message
				case 3:
					speakTextMessage(service, number, text);
					break;
				}
			}
		}
	}

	protected boolean isSpeakEnabled()
	{
		return speakEnabled;
	}

	protected void speakTextMessage(SmsService service, String number, String text)
	{
		VLog.debug("SmsManager", "is text message, speak it");

		// While speaking is disabled nothing is marked, so the message stays pending and is read
		// again on the next call.
		if (isSpeakEnabled())
		{
			markSmsAsRead(number, text);
			// Marking the local row read keeps it out of the next getPendingSms result.
			service.markSmsRead(3, number, text);

			// Announced by contact name, or by the number when no contact has it.
			String name = PhoneContact.GetNameByNumber(context, number);
			String title = tts.getTtsResource().getTtsText(StringResourceIds.tts_sms_message_alert, new Object[]
			{
				name == null || name.isEmpty() ? number : name
			});

			// Type 101 marks this broadcast as a message alert for the receiver of
			// notification_action.
			final int notify_id = 101;

			Intent notificationIntent = new Intent();
			notificationIntent.setPackage(this.context.getPackageName());
			notificationIntent.setAction("com.cyviren.vdrivo.notification_action");
			notificationIntent.putExtra("type", notify_id);

			JSONObject extra = new JSONObject();
			try
			{
				extra.put("title", title);
				extra.put("text", text);
				notificationIntent.putExtra("data", extra.toString());
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

			// setPackage limits the ordered broadcast to this app's own receivers.
			context.sendOrderedBroadcast(notificationIntent, null);
		}
	}

	protected void markSmsAsRead(String number, String text)
	{
		// Values of the system SMS provider's columns: type 1 is the inbox, and read goes from 0
		// to 1.
		final int SMS_MESSAGE_TYPE_INBOX = 1;
		final int SMS_IS_NOT_READ = 0;
		final int NEW_READ_VALUE = 1;

		String[] projection = new String[]
		{ "_id", "type", "read", "address", "body" };
		Uri mSmsinboxQueryUri = Uri.parse("content://sms");

		// make sure to only look for unread inbox messages
		String[] selectionArgs =
		{ "" + SMS_MESSAGE_TYPE_INBOX, "" + SMS_IS_NOT_READ, number, text };
		String selection =
				"type=? AND read=? AND address=? AND body=?";
		Cursor cursor = context.getContentResolver().query(mSmsinboxQueryUri, projection, selection, selectionArgs,
				null);
		if (cursor != null)
		{
			while (cursor.moveToNext())
			{
				int read = cursor.getInt(cursor.getColumnIndex("read"));
				String messageId = cursor.getString(cursor.getColumnIndex("_id"));
				if (read == SMS_IS_NOT_READ)
				{
					ContentValues values = new ContentValues();
					values.put("read", "" + NEW_READ_VALUE);
					// Each unread inbox message with the same address and body is updated by its
					// _id, so identical repeated messages are all marked read.
					context.getContentResolver().update(mSmsinboxQueryUri, values, "_id='" + messageId + "'", null);
					values.clear();
				}
			}
			cursor.close();
		}
	}
}
