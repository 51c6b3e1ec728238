/*
 * Runnable that enqueues a DISCONNECT command on the connection manager, but only when both the
 * manager's A2DP profile check and the A2DP wrapper report the device as not connected.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.cyviren.utils.VLog;

class A2dpCheckRunnable implements Runnable {
	final BluetoothVtcpConnectionManager owner;
	private final BluetoothDevice device;
	
	A2dpCheckRunnable(BluetoothVtcpConnectionManager owner, BluetoothDevice device) {
		this.owner = owner;
		this.device = device;
	}
	
	@Override
	public void run() {
		if (!owner.isProfileConnected(BluetoothProfile.A2DP) && !owner.a2dpWrapper.isConnected(device)) {
			// A2DP is not connected, disconnect VTCP
			VLog.debug("BluetoothVtcpConnectionManager", "A2DP disconnected, disconnect VTCP");
			owner.enqueueCommand(VtcpEvent.DISCONNECT);
		}
	}
}
