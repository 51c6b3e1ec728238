/*
 * Applies VTCP link state to the owning device. On connect it records the current time and cancels
 * the reconnect timer. On disconnect it stops the heartbeat timers and sets the timestamp to -1.
 * Both then notify the device's state listener when one is set.
 */
package com.cyviren.vdrivo.bluetooth;

import com.cyviren.vdrivo.remote.RemoteStateListener;

import java.util.Date;

class VtcpEventListener implements RemoteStateListener {
	final BluetoothVtcpRemoteDevice owner;
	
	VtcpEventListener(BluetoothVtcpRemoteDevice owner) {
		this.owner = owner;
	}
	
	@Override
	public void onConnected() {		 
		owner.setTimestamp(new Date().getTime());
		BluetoothVtcpRemoteDevice.cancelReconnectTimer(owner);
		if (owner.stateListener != null) {
			owner.stateListener.onConnected();
		}  
	}

	@Override
	public void onDisconnected() {
		if (owner.voiceActive) {
			owner.stopHeartbeatTimer();
		}
		owner.setTimestamp(-1);
		if (owner.stateListener != null) {
			owner.stateListener.onDisconnected();
		}  
	}
}
