/*
 * Callback told when a Bluetooth device connects, handed on to the connection manager.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface A2dpDeviceListener {
	public void onDeviceConnected(BluetoothDevice device);
}
