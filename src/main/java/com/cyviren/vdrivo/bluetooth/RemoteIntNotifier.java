/*
 * Main-thread task that passes the 16-bit value from a type 4 frame to listener.onConnected.
 */
package com.cyviren.vdrivo.bluetooth;

class RemoteIntNotifier implements Runnable {
	final BluetoothVtcpRemoteDevice owner;
	private final int value;
	
	RemoteIntNotifier(BluetoothVtcpRemoteDevice owner, int value) {
		this.owner = owner;
		this.value = value;
	}
	
	@Override
	public void run() {
		owner.listener.onConnected(value);
	}
}
