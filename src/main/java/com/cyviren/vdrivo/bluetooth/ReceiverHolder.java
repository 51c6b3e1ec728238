package com.cyviren.vdrivo.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Remove <code>BroadcastReceiver</code> when it is not
 * required.
 */
public class ReceiverHolder {
	/** Context provide for receiver to unregister */
	private Context context;
	/** <code>BroadcastReceiver</code> */
	private BroadcastReceiver receiver;
	
	/**
	 * Unregister <code>BroadcastReceiver</code>.
	 */
	public void unregister() {
		// Android throws IllegalArgumentException for a receiver that is not registered, so call
		// this once per registration.
		context.unregisterReceiver(receiver);
	}
}
