/*
 * Notified by ReadyWaiter once the service's started flag turns true.
 */
package com.cyviren.vdrivo;

public interface ReadyCallback {
	
	void onReady();	

}
