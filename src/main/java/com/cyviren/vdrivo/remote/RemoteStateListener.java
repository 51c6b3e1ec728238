/*
 * Callback for a remote link coming up or going down.
 */
package com.cyviren.vdrivo.remote;

public interface RemoteStateListener {

	public void onConnected();
	public void onDisconnected();
}
