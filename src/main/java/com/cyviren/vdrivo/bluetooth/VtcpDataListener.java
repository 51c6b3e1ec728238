/*
 * Session data callback that restarts the heartbeat timer, in voice mode only, before handing each
 * received chunk to the device's frame parser.
 */
package com.cyviren.vdrivo.bluetooth;

import com.cyviren.utils.IndexedByteBuffer;

class VtcpDataListener implements DataListener {
	final BluetoothVtcpRemoteDevice owner;
	
	VtcpDataListener(BluetoothVtcpRemoteDevice owner) {
		this.owner = owner;
	}
	
	@Override
	public void onDataReceived(IndexedByteBuffer buffer, int len) {
		owner.resetHeartbeat();
		owner.onDataReceived(buffer, len);
	}
}
