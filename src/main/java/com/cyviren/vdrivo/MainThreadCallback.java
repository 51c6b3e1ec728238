package com.cyviren.vdrivo;

import android.os.Handler;

import com.cyviren.vdrivo.action.ServiceStartedListener;

/**
 * Moves the service startup work onto the main thread, whichever thread reports onServiceStarted.
 */
class MainThreadCallback implements ServiceStartedListener {

	final VDrivoService service;
	
	MainThreadCallback(VDrivoService service) {
		this.service = service;
	}
	
	@Override
	public void onServiceStarted() {
		// A fresh Handler is bound to the main looper, so the posted task never runs on the
		// caller's thread.
		Handler handler = new Handler(service.getMainLooper());
		
		handler.post( new ServiceStartTask(this) );
	}	
}
