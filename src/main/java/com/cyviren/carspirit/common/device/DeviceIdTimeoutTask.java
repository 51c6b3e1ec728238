/*
 * Fires when no device name arrived within 2000 ms. While no name has arrived, the first four
 * firings reset the device and rearm the timer. The fifth stops retrying and, if nothing is stored
 * under "d" either, locks the device through DeviceRegistrar.
 */
package com.cyviren.carspirit.common.device;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cyviren.utils.VLog;

import java.util.TimerTask;

class DeviceIdTimeoutTask extends TimerTask {

	final DeviceConnectStateChangeHandler owner;

	DeviceIdTimeoutTask(final DeviceConnectStateChangeHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		VLog.warn(DeviceConnectStateChangeHandler.class.getSimpleName(),
				"Retrieve DeviceID timeout");

		// Example: counts 0 to 3 each reset and rearm, so the give-up branch runs about 10 seconds
		// after connect.
		if (this.owner.retryCount < 4) {
			if (this.owner.uuidReceived == false) {
				this.owner.device.onReset();

				this.owner.retryCount++;
				this.owner.startRetryTimer();
			}
		} else {
			final SharedPreferences pref = PreferenceManager
					.getDefaultSharedPreferences(this.owner.context);
			final String uuid = pref.getString(
					"d", "");

			this.owner.retryCount = 0;
			this.owner.cancelRetryTimer();

			if (uuid.isEmpty() && this.owner.registrar != null
					&& this.owner.uuidReceived == false) {
				VLog.warn(DeviceConnectStateChangeHandler.class.getSimpleName(),
						"Cannot retrieved valid UUID, lock the device");
				this.owner.registrar.lockDevice();
			}
		}
	}

}
