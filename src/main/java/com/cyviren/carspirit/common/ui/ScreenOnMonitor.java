/*
 * Listens for the system screen-on broadcast on behalf of the power save activity, through a
 * ScreenOnReceiver registered on the given context. register first drops any existing receiver, so
 * repeated calls keep a single registration. unregister does nothing when no receiver is held.
 */
package com.cyviren.carspirit.common.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScreenOnMonitor {

	public ScreenOnMonitor(PowerSaveActivity activity, Context context) {
		this.activity = activity;
		this.context = null;
		this.screenReceiver = null;

		this.context = context;
	}

	public void register() {
		unregister();

		screenReceiver = new ScreenOnReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		context.registerReceiver(screenReceiver, filter);
	}

	public void unregister() {
		if (screenReceiver != null) {
			context.unregisterReceiver(screenReceiver);
			screenReceiver = null;
		}
	}

	final PowerSaveActivity activity;
	
	private Context context = null;
	private ScreenOnReceiver screenReceiver = null;
}
