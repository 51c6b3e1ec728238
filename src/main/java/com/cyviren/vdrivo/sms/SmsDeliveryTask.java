/*
 * Main-thread step queued by SMSReceiver. It looks up SmsService, starting the service if it is
 * not running, and passes on the joined message; if the service has still not been created, the
 * message is dropped.
 */
package com.cyviren.vdrivo.sms;

import android.content.Context;

class SmsDeliveryTask implements Runnable
{
    final SMSReceiver receiver;
    private final Context context;
    private final String sender;
    private final String body;

    SmsDeliveryTask(SMSReceiver sMSReceiver, Context context, String sender, String body)
    {
        super();
        this.receiver = sMSReceiver;
        this.context = context;
        this.sender = sender;
        this.body = body;
    }

    public void run()
    {
        SmsService smsService = SmsService.getOrStartInstance(context);

        if (smsService != null)
        {
            smsService.notifySms(sender, body);
        }
    }
}
