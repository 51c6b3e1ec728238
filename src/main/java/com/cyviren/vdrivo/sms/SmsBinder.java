package com.cyviren.vdrivo.sms;

import android.os.Binder;

/**
 * Local binder that hands out the running SmsService.
 */
public class SmsBinder extends Binder
{
	final SmsService service;

	SmsBinder(SmsService service)
	{
		this.service = service;
	}

	public SmsService getService()
	{
		return service;
	}
}
