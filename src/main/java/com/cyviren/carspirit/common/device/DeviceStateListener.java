/*
 * Receives connect and disconnect events relayed by DeviceConnectStateChangeHandler.
 */
package com.cyviren.carspirit.common.device;

public interface DeviceStateListener {
	public void onConnected();

	public void onDisconnected();
}
