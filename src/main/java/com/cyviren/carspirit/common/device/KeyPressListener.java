/*
 * Forwards each headset key to the owner's KeyManager2 and returns its result; installed on
 * connect, removed on disconnect.
 */
package com.cyviren.carspirit.common.device;

class KeyPressListener implements
		com.cyviren.vdrivo.remote.KeyPressListener {

	final DeviceConnectStateChangeHandler owner;

	KeyPressListener(final DeviceConnectStateChangeHandler owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKeyPressed(final int key) {
		return this.owner.keyHandler.onKeyPressed2(key);
	}
}
