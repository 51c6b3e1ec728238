/*
 * Blocks its thread, polling the service's started flag with CommonUtil.wait(100) between checks,
 * then calls the optional ready callback once ServiceStartTask has set the flag.
 */
package com.cyviren.vdrivo;

import com.cyviren.utils.CommonUtil;

class ReadyWaiter implements Runnable {

	final VDrivoService service;
	private final ReadyCallback callback;
	
	ReadyWaiter(VDrivoService service, ReadyCallback callback) {
		this.service = service;
		this.callback = callback;
	}


	@Override
	public void run() {	
		// There is no timeout: if started stays false this loop never ends, and run on the main
		// thread it would also stall the posted ServiceStartTask that sets the flag.
		while (!service.started) {
			CommonUtil.wait(100);
		}
		
		if (callback != null) {
			callback.onReady();
		}
	}
}
