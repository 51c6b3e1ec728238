package com.cyviren.vdrivo.remote;

/**
 * Keys posted through handleKeyPress arrive here on the main thread.
 */
public interface KeyPressListener {

	/**
	 * called when remote key(device) is pressed
	 * @param keyCode remote key code
	 * @return false if onKeyPressed want to re-use the key
	 */
	public boolean onKeyPressed(int keyCode);
}
