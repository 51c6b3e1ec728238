package com.cyviren.carspirit.common.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Leaves the power-save screen when the screen is switched on again.
 */
class ScreenOnReceiver extends BroadcastReceiver {
	ScreenOnReceiver(ScreenOnMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
			monitor.activity.finish();
		}
	}

	final ScreenOnMonitor monitor;
}
