package com.cyviren.carspirit.common.utility;

import android.content.Context;

import com.cyviren.utils.VLog;

/**
 * The switch for what may run only while a VTCP device is linked: DeviceConnectStateChangeHandler
 * enables it on connect and disables it on disconnect and reset.
 */
public class UtilityHelper {

	private final Context context;
	private boolean enabled = false;

	public UtilityHelper(Context context) {
		this.context = context;
	}

	public void enable() {
		enabled = true;
		VLog.debug("UtilityHelper", context.getPackageName() + " utilities enabled");
	}

	public void disable() {
		if (enabled) {
			VLog.debug("UtilityHelper", context.getPackageName() + " utilities disabled");
		}
		enabled = false;
	}
}
