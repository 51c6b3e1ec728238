/*
 * Runs the service's startup steps on the main thread, where MainThreadCallback posts it. It sets
 * started last, so ReadyWaiter loops end only after the audio coordinator and key handler are set
 * up.
 */
package com.cyviren.vdrivo;

class ServiceStartTask implements Runnable {
	
	final MainThreadCallback callback;
	
	ServiceStartTask(MainThreadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		
		callback.service.audioCoordinator.setContext(callback.service);
		callback.service.keyHandler.onInit();
		// isConnected() schedules the reconnect to a linked device (BluetoothVtcpRemoteDevice).
		callback.service.keyHandler.isConnected();
		
		callback.service.started = true;
	}
}
