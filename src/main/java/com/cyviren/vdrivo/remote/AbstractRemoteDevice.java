package com.cyviren.vdrivo.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Base for remote key devices. Subclasses set mode and implement the connection methods.
 */
public abstract class AbstractRemoteDevice {

	protected Context context = null;
	protected int mode = 0;
	
	protected KeyPressListener keyListener;
	
	/**
	 * -1 means not connected. VtcpEventListener stores the connect time in milliseconds.
	 */
	protected long timestamp = -1;	
	
	public RemoteStateListener stateListener = null;

	public AbstractRemoteDevice(Context context) {
		this.context = context;
	}
	
	public void onInit() {
		
	}
	
	/**
	 * The listener is cleared first so no key is delivered after destroy. connect() is then left
	 * to the subclass.
	 */
	public void destroy() {
		setKeyListener(null);
		connect();		
	}
		
	/**
	 * handle (internal) generic remote key event
	 * @param keyCode  remote key code
	 * @return false if O/A can re-use the key code for other function
	 */
	public boolean handleKeyPress(int keyCode) {
		// Code 0 means an unmapped key and is dropped. Delivery is posted to the main thread, so
		// this returns false whatever the listener does.
		if (keyCode != 0) {
			Handler handler = new Handler(Looper.getMainLooper());
			// deliver the key to the listener on the main thread
			handler.post(new KeyPressRunnable(this, keyCode));
		}
		
		return false;
	}
	
	/**
	 * @return true if connected
	 */
	public abstract boolean isConnected();
	
	public abstract void connect();
	
	public abstract boolean isLinked();
	
	public void setKeyListener(KeyPressListener listener) {
		this.keyListener = listener;
	}
	
	public void setStateListener(RemoteStateListener listener) {
		stateListener = listener;
	}
	
	public int getMode() {
		return mode;
	}
	
	public String getDeviceName() {
		return "";
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	public boolean isActive() {
		return false;
	}
}
