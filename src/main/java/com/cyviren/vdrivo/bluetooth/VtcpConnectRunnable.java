/*
 * Runnable that enqueues a CONNECT_VTCP command on the connection manager when run.
 */
package com.cyviren.vdrivo.bluetooth;

class VtcpConnectRunnable implements Runnable {
	final BluetoothVtcpConnectionManager owner;
	
	VtcpConnectRunnable(BluetoothVtcpConnectionManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.enqueueCommand(VtcpEvent.CONNECT_VTCP);
	}
}
