package com.cyviren.carspirit.common;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cyviren.vdrivo.ServiceBinder;

/**
 * Binding callback for SplashScreenActivity. It stores the bound service on the activity and asks
 * to be told when the service is ready.
 */
class SplashServiceConnection implements ServiceConnection {

    // ── Class Field Declaration Region Start ───────────────────────────
	final SplashScreenActivity activity;
    // ── Class Field Declaration Region End ─────────────────────────────

    // ── Constructors Declaration Region Start ──────────────────────────
    SplashServiceConnection(SplashScreenActivity activity) {
    	this.activity = activity;
    }
    // ── Constructors Declaration Region End ────────────────────────────

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // Grab a reference to the service instance
        activity.service = ((ServiceBinder) service).getService();

        // getService may yield null; in that case no ready listener is registered.
        if (activity.service != null) {
            activity.service.runInBackground(new ServiceReadyListener(this));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        // Cleared so the activity stops using a disconnected service.
        activity.service = null;
    }
}
