/*
 * Sets up the process on creation. It runs the overridable component and logging hooks, then wraps
 * the default uncaught-exception handler with CrashHandler, which reads previousHandler and the
 * process-wide static crashListener.
 */
package com.cyviren.vdrivo;

import android.app.Application;

import com.cyviren.utils.VLog;

public class VDrivoApplication extends Application {
	
	static CrashListener crashListener = null;
	
	protected ServiceAwareComponent services = null;

	Thread.UncaughtExceptionHandler previousHandler = null;
	
	public VDrivoApplication() {}
	
	@Override
	public void onCreate() {
		super.onCreate();
		initComponents();
		initLogging();
		
		// This must be read before the handler is replaced. Read afterwards, it would be
		// CrashHandler itself, and the chained call would recurse.
		previousHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler( new CrashHandler(this) );
	}
	
	public ServiceAwareComponent getServices() {
		return services;
	}
	
	public static void setCrashListener(CrashListener listener) {
		crashListener = listener;
	}
	
	/**
	 * This does nothing here, so getServices returns null unless a subclass assigns services.
	 */
	protected void initComponents() {}
		
	protected void initLogging() {
		VLog.enableLogcat(true);
		VLog.init(this);
	}	
	

}
