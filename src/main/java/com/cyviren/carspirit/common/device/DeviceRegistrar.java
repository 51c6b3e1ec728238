/*
 * Stores the UUID a headset reports and checks it with the server in the background, locking the
 * headset and showing an error dialog when it is rejected. storeUuid writes "d" and starts
 * DeviceVerifyRunnable on a new thread, which may call verifyDevice. DeviceVerifyCallback then
 * records the outcome or retries.
 */
package com.cyviren.carspirit.common.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.cyviren.carspirit.common.AuthClient;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.utils.PhoneUtil;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.bluetooth.AbstractHeadsetController;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceRegistrar {
	protected Context context = null;
	protected AbstractHeadsetController listener = null;

	/**
	 * Counts replies with result -10 in the current verification; DeviceVerifyRunnable resets it
	 * before each new one.
	 */
	int verifyAttempts = 0;

	public DeviceRegistrar(final Context context,
			final AbstractHeadsetController listener) {
		this.context = context;
		this.listener = listener;
	}

	public void onReady() {
	}

	public void storeUuid(final String uuid) {
		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
				this.context).edit();
		editor.putString("d", uuid);
		editor.commit();

		new Thread(new DeviceVerifyRunnable(this, uuid)).start();
	}

	final void verifyDevice(final String dlid, final String phoneid,
			final String username) {
		final JSONObject data = new JSONObject();
		try {
			data.put("device_id", dlid);
			data.put("phone_id", phoneid);
			data.put("username", username);

			final AuthClient request = new AuthClient(this.context);
			request.sendAuthRequest("/verify_device", data, new DeviceVerifyCallback(this, dlid, phoneid, username));
		} catch (final JSONException e) {
			VLog.error("DeviceVerificationClient", Log.getStackTraceString(e));
		}
	}

	/**
	 * Joins the phone id and Bluetooth address with '#', strips every colon and upper-cases, e.g.
	 * "abc" and "00:1a:7d" give "ABC#001A7D"; a null part becomes the text "null".
	 */
	final String buildDeviceKey() {
		final String phoneid = PhoneUtil.getDeviceId(this.context);
		final String address = PhoneUtil.getBluetoothAddress();

		return (phoneid + "#" + address).replaceAll(":", "").toUpperCase();
	}

	public void lockDevice() {
		this.listener.lock();
		this.showError(StringResources.locked_device);
	}

	/**
	 * Callers include the Timer thread of DeviceIdTimeoutTask and the verification thread, hence
	 * the post.
	 */
	protected void showError(final int resid) {
		// show a dialog on the main thread
		final Handler handler = new Handler(this.context.getMainLooper());
		handler.post(new ErrorDialogRunnable(this, resid));
	}
}
