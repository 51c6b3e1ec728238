package com.cyviren.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * The phone's identities: device id, Bluetooth address and own number.
 */
public final class PhoneUtil {

	private PhoneUtil() {}

	/** The IMEI; where the system withholds it (Android 10 and up), the secure Android id. */
	public static String getDeviceId(Context context) {
		try {
			String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			if (id != null) return id;
		} catch (SecurityException e) {
			VLog.warn("PhoneUtil", "no device id: " + e.getMessage());
		}
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** The local Bluetooth address, or "" without an adapter or permission. */
	public static String getBluetoothAddress() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		try {
			return adapter == null ? "" : String.valueOf(adapter.getAddress());
		} catch (SecurityException e) {
			return "";
		}
	}

	/** The SIM's own number, or "" when unknown; never null. */
	public static String getPhoneNumber(Context context) {
		try {
			String number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
			return number == null ? "" : number;
		} catch (SecurityException e) {
			return "";
		}
	}
}
