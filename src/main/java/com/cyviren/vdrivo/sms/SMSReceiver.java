/*
 * Handles SMS broadcasts. All PDUs in one broadcast are joined by sender, so a multipart message
 * becomes a single text, and each joined message is handed to SmsService 3 seconds later on the
 * main thread. Before that, the service's SMS provider observer is unregistered. The boot
 * broadcast is only logged.
 */
package com.cyviren.vdrivo.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;

import com.cyviren.utils.VLog;

import java.util.HashMap;
import java.util.Map;

public class SMSReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();

		if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED"))
		{
			VLog.debug("SMSReceiver", "ACTION_BOOT_COMPLETED start SMS service");
		}
		else if (action.equals("android.provider.Telephony.SMS_RECEIVED"))
		{
			VLog.debug("SMSReceiver", "ACTION_SMS_RECEIVED");

			SmsService service = SmsService.getOrStartInstance(context);
			if (service != null)
			{
				// getOrStartInstance returns null while the service is still being created, and in
				// that case there is no observer to unregister.
				service.unregisterSmsObserver();
			}

			Bundle bundle = intent.getExtras();
			if (bundle != null)
			{
				// ---retrieve the SMS message received---
				Object[] pdus = (Object[]) bundle.get("pdus");
				SmsMessage[] msgs = new SmsMessage[pdus.length];
				// Bodies are keyed by originating address and appended in PDU order; because it is
				// a HashMap, the delivery order between different senders is not defined.
				Map<String, String> fragments = new HashMap<String, String>();

				for (int i = 0; i < pdus.length; i++)
				{
					msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);

					String sender = msgs[i].getOriginatingAddress();
					String body = msgs[i].getDisplayMessageBody();
					if (fragments.containsKey(sender))
					{
						fragments.put(sender, fragments.get(sender) + body);
					}
					else
					{
						fragments.put(sender, body);
					}
				}

				for (Map.Entry<String, String> entry : fragments.entrySet())
				{
					deliverSms(context, entry.getKey(), entry.getValue());
				}
			}
		}
	}

	public void deliverSms(Context context, String sender, String body)
	{
		Handler handler = new Handler(context.getMainLooper());
		Runnable r = new SmsDeliveryTask(this, context, sender, body);
		// SmsDeliveryTask looks up the service again after 3000 ms; if the service has still not
		// been created by then, the message is dropped.
		handler.postDelayed(r, 3000);
	}
}
