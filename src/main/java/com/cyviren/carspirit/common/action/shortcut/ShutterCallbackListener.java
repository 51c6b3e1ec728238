package com.cyviren.carspirit.common.action.shortcut;

import android.hardware.Camera;

/**
 * Shutter events need no handling here.
 */
class ShutterCallbackListener implements Camera.ShutterCallback {
	
	final TakePictureShortcutAction action;
	
	ShutterCallbackListener(TakePictureShortcutAction a) {
		this.action = a;
	}

	@Override
	public void onShutter() {
	}
}
