/*
 * Crash hook that runs the service's cleanUp when CrashHandler reports an uncaught exception.
 */
package com.cyviren.vdrivo;

class ServiceCrashListener implements CrashListener {

	final VDrivoService service;
	
	ServiceCrashListener(VDrivoService service) {
		this.service = service;
	}
	
	@Override
	public void onCrash() {
		service.cleanUp();		
	}
}
