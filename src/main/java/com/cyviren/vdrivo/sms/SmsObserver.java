package com.cyviren.vdrivo.sms;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches the SMS provider; any change makes the service check for unread messages.
 */
class SmsObserver extends ContentObserver
{
	final SmsService service;

	SmsObserver(SmsService service, Handler handler)
	{
		super(handler);
		this.service = service;
	}

	@Override
	public void onChange(boolean selfChange)
	{
		service.queryUnreadSms();
	}
}
