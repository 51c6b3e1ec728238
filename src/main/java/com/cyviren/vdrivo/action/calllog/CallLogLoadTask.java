package com.cyviren.vdrivo.action.calllog;

/**
 * Loads the call log on the loader thread.
 */
class CallLogLoadTask implements Runnable {
	final CallLogAction owner;

	CallLogLoadTask(CallLogAction owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.loadCallLog();
	}
}
