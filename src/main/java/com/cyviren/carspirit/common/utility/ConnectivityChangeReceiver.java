/*
 * Starts the channel update service five seconds after Wi-Fi reports connected, so a burst of
 * connectivity broadcasts leads to one start. The timer is static and shared by all instances of
 * the receiver. Each Wi-Fi-connected broadcast cancels any pending start and schedules a fresh
 * StartUpdateServiceTask.
 */
package com.cyviren.carspirit.common.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Timer;

public class ConnectivityChangeReceiver extends BroadcastReceiver {

    private static Timer timer = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager wifiManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = wifiManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifi != null && wifi.isConnected()) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }

                // true makes the timer thread a daemon, so it does not keep the process alive.
                timer = new Timer(true);
                timer.schedule(new StartUpdateServiceTask(this, context), 5000);
            }
        }
    }

}
