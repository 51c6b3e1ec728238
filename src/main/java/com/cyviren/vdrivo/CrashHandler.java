/*
 * Logs the stack trace of any uncaught throwable, lets the registered crash listener react,
 * forwards to the handler that was installed before this one, then ends the process with exit
 * status 2.
 */
package com.cyviren.vdrivo;

import android.util.Log;

import com.cyviren.utils.VLog;

class CrashHandler implements Thread.UncaughtExceptionHandler {
	
	final VDrivoApplication app;
	
	CrashHandler(VDrivoApplication app) {
		this.app = app;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		VLog.error("VDrivoApplicationCrash", Log.getStackTraceString(e));

		if (VDrivoApplication.crashListener != null) {
			VDrivoApplication.crashListener.onCrash();
		}
		
		// invoke previous
		if (app.previousHandler != null) {
			// If the earlier handler ends the process itself, the System.exit call below is never
			// reached.
			app.previousHandler.uncaughtException(thread, e);
		}
		
		// now the best thing is to force shutdown
		System.exit(2);
	}
}
