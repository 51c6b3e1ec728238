/*
 * Handles the server's reply to a /verify_device request, recording the outcome in default shared
 * preferences or reporting and retrying errors.
 */
package com.cyviren.carspirit.common.device;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.cyviren.carspirit.common.AuthCallback;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.utils.CommonUtil;
import com.cyviren.utils.VLog;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceVerifyCallback implements AuthCallback {
	final DeviceRegistrar registrar;

	private final String dlid;
	private final String phoneid;
	private final String username;
	
	DeviceVerifyCallback(final DeviceRegistrar registrar, final String dlid,
			final String phoneid, final String username) {
		this.registrar = registrar;
		this.dlid = dlid;
		this.phoneid = phoneid;
		this.username = username;
	}

	@Override
	public void onResult(final JSONObject result) {
		try {
			// A missing "result" field throws JSONException, which is only logged.
			final int errorCode = result.getInt("result");

			// A missing "response" object or inner "result" counts as valid. "d", "g" and "e" are
			// written in every case, but "w" gets the current time only when valid, so a rejected
			// device keeps its old check time.
			if (errorCode == 0) {
				final JSONObject response = result.optJSONObject("response");
				boolean isValid = true;
				if (response != null) {
					isValid = response.optBoolean("result", true);
				}
				VLog.debug("DeviceVerificationClient", "verify device: "
						+ isValid);

				final SharedPreferences.Editor editor = PreferenceManager
						.getDefaultSharedPreferences(this.registrar.context)
						.edit();
				editor.putString("d", this.dlid);
				editor.putString("g",
						this.phoneid);
				editor.putBoolean("e", isValid);
				if (isValid) {
					editor.putLong("w",
							System.currentTimeMillis());
				} else {
					// lock the device if it is invalid
					registrar.lockDevice();
				}
				editor.commit();
			} else if (errorCode == -12
					|| errorCode == -11) {
				// Codes -11 and -12 show the SSL error dialog without retrying; other nonzero
				// codes are ignored.
				this.registrar.showError(StringResources.error_ssl);
			} else if (errorCode == -10) {
				// Attempts 1 to 9 wait 120000 ms and resend, so one verification sends at most 10
				// requests.
				this.registrar.verifyAttempts++;
				if (this.registrar.verifyAttempts < 10) {
					// retry authentication after waiting
					CommonUtil.wait(120000);
					this.registrar.verifyDevice(dlid, phoneid, username);
				}
			}
			
		} catch (final JSONException e) {
			VLog.error("DeviceVerificationClient", Log.getStackTraceString(e));
		}
	}
}
