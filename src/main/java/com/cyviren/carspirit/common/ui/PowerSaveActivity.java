package com.cyviren.carspirit.common.ui;

import android.app.Activity;
import android.os.Bundle;

import com.cyviren.carspirit.common.LayoutIds;

/**
 * A plain screen shown in power-save mode. A tap, or the screen coming on again, closes it.
 * isActive tells whether it is on screen.
 */
public class PowerSaveActivity extends Activity {

	private static boolean active = false;

	private ScreenOnMonitor screenOnMonitor = null;

	public static boolean isActive() {
		return active;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_power_save);
		getWindow().getDecorView().setOnClickListener(new PowerSaveCloseListener(this));

		screenOnMonitor = new ScreenOnMonitor(this, this);
		screenOnMonitor.register();
	}

	@Override
	protected void onResume() {
		super.onResume();
		active = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		active = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		screenOnMonitor.unregister();
	}
}
