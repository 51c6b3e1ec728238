package com.cyviren.vdrivo;

class ServiceStartTask implements Runnable {
	
	final MainThreadCallback callback;
	
	ServiceStartTask(MainThreadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		
		callback.service.audioCoordinator.attach(callback.service);
		callback.service.keyHandler.initialize();
		callback.service.keyHandler.start();
		
		// Set this last, so that ReadyWaiter proceeds only after the coordinator is attached and
		// the key handler has started.
		callback.service.started = true;
	}
}
