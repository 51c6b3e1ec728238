package com.cyviren.carspirit.common.device;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.bluetooth.AbstractHeadsetController;

/**
 * The auto start: enabled by AppController while the app_auto_start setting is on, it starts
 * VDrivoService when the car device links (ACL connected or A2DP connected).
 */
public class BluetoothBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
		boolean connected = BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)
				|| (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)
						&& intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1) == BluetoothProfile.STATE_CONNECTED);
		if (!connected || VDrivoService.getInstance() != null
				|| !AbstractHeadsetController.isVtcpDevice(device)) {
			return;
		}
		VLog.debug("BluetoothBroadcastReceiver", "car device linked, start service");
		Intent service = new Intent(context, VDrivoService.class);
		// The service goes to the foreground in onCreate.
		if (Build.VERSION.SDK_INT >= 26) {
			context.startForegroundService(service);
		} else {
			context.startService(service);
		}
	}
}
