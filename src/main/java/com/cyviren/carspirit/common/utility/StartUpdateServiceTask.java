/*
 * Timer task that ConnectivityChangeReceiver schedules after Wi-Fi connects. When it fires, it
 * starts UpdateChannelIntentService with the stored context, and that service decides whether an
 * update is actually due.
 */
package com.cyviren.carspirit.common.utility;

import android.content.Context;
import android.content.Intent;

import com.cyviren.utils.VLog;

import java.util.TimerTask;

class StartUpdateServiceTask extends TimerTask {
    
    StartUpdateServiceTask(ConnectivityChangeReceiver receiver, Context context)
    {
        this.receiver = receiver;
        this.context = context;
    }
    final ConnectivityChangeReceiver receiver;
    private final Context context;

    @Override
    public void run() {
        VLog.debug("ConnectivityChangeReceiver", "start update service");
        Intent intentToFire = new Intent(context,
                UpdateChannelIntentService.class);
        context.startService(intentToFire);
    }
}
