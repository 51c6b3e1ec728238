/*
 * Runs the update check of the given service's location helper. UpdateCheckCallback gets a
 * reference back to this runnable, so the result can reach the CheckUpdateListener2 held here.
 */
package com.cyviren.carspirit.common.setting;

import com.cyviren.vdrivo.VDrivoService;

class ServiceBindRunnable implements Runnable {
	final CheckUpdateListener2 holder;
	private final VDrivoService service;
	
	ServiceBindRunnable(CheckUpdateListener2 holder, VDrivoService service) {
		this.holder = holder;
		this.service = service;
	}
	
	@Override
	public void run() {
        service.getLocationHelper().checkForUpdate(new UpdateCheckCallback(this));
	}
}
