/*
 * Timer task from scheduleReconnect. If the session transport is still not connected, it calls
 * isConnected to trigger the manager's connectAny.
 */
package com.cyviren.vdrivo.bluetooth;

import com.cyviren.utils.VLog;

import java.util.TimerTask;

class ReconnectTask extends TimerTask {
	private final BluetoothVtcpRemoteDevice owner;
	
	ReconnectTask(BluetoothVtcpRemoteDevice remote) {
		owner = remote;
	}
	
	@Override
	public void run() {
		VLog.warn("BluetoothVtcpRemoteDevice", "try to reconnect VTCP");
		if (owner.isLinkReady() == false) {
			owner.isConnected();
		}
	}
}
