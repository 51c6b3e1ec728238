/*
 * Wraps the owning device as a Callback2 without overriding any method.
 */
package com.cyviren.vdrivo.bluetooth;

class VtcpTransportAdapter implements Callback2 {
	final BluetoothVtcpRemoteDevice owner;
	
	VtcpTransportAdapter(BluetoothVtcpRemoteDevice owner) {
		this.owner = owner;
	}
}
