/*
 * Decides on a worker thread whether a stored UUID must be checked with the server, using the last
 * outcome kept in default shared preferences.
 */
package com.cyviren.carspirit.common.device;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cyviren.carspirit.common.AppController;
import com.cyviren.carspirit.common.user.UserAccount;
import com.cyviren.vdrivo.VDrivoService;

class DeviceVerifyRunnable implements Runnable {
	final DeviceRegistrar registrar;

	private final String dlid;

	DeviceVerifyRunnable(final DeviceRegistrar registrar, final String dlid) {
		this.registrar = registrar;
		this.dlid = dlid;
	}

	@Override
	public void run() {
		final SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this.registrar.context);
		final String oldDlid = pref.getString("d", "");
		final String oldPhoneid = pref.getString(
				"g", "");
		final boolean isValid = pref.getBoolean("e",
				true);
		final long lastVerifyTime = pref.getLong(
				"w", 0);
		final String phoneid = this.registrar.buildDeviceKey();

		// A stored rejection ("e" false) for the same UUID locks at once without a request.
		// Otherwise a check is sent when the device key under "g" differs, no check time exists,
		// or more than 24 hours (86400000 ms) have passed, e.g. a check made 25 hours ago is
		// redone.
		if (!isValid && oldDlid.equalsIgnoreCase(this.dlid)) {
			// the saved device has been locked, lock the device when it reconnects
			this.registrar.lockDevice();
		} else if (!oldPhoneid.equals(phoneid) || lastVerifyTime == 0
				|| (System.currentTimeMillis() > lastVerifyTime + 86400000L)) {
			// authenticate the dl/phone
			final VDrivoService service = VDrivoService.getInstance();
			// Without a running service there is no user session to read, so no check is made.
			if (service == null) {
				return;
			}

			this.registrar.verifyAttempts = 0;
			final UserAccount user = ((AppController) service
					.getVoiceStateListener()).getUserSession();
			registrar.verifyDevice(this.dlid, phoneid, user.getLoggedInUsername());
		}
	}
}
