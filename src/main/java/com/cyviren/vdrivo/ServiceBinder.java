/*
 * Binder that carries the VDrivoService, so whoever holds it can reach that instance directly
 * through getService.
 */
package com.cyviren.vdrivo;

import android.os.Binder;

public class ServiceBinder extends Binder {

	final VDrivoService service;
	
	public ServiceBinder(VDrivoService service) {
		this.service = service;
	}
	
	public VDrivoService getService() {
		return service;
	}
}
