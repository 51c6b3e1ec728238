package com.cyviren.vdrivo.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the app's SMS broadcasts. New SMS or IMS messages make the manager speak the pending
 * ones; a read-out notification (sender, message) is spoken the same way when speaking is on.
 */
class SmsActionReceiver extends BroadcastReceiver
{
	final SmsManager owner;

	SmsActionReceiver(SmsManager owner)
	{
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		if ("com.cyviren.sms.action_sms_received".equals(action) || "com.cyviren.sms.action_ims_received".equals(action))
		{
			owner.speakPendingSms();
		}
		else if ("com.cyviren.sms.action_notification_received".equals(action))
		{
			SmsService service = SmsService.getRunningInstance();
			if (service != null && owner.isSpeakEnabled())
			{
				owner.speakTextMessage(service, intent.getStringExtra("sender"), intent.getStringExtra("message"));
			}
		}
	}
}
