package com.cyviren.carspirit.common.action.shortcut;

import android.hardware.Camera;

import com.cyviren.utils.VLog;

/**
 * Hands the captured bytes to the action, which saves them on another thread.
 */
class PictureCallbackListener implements Camera.PictureCallback {
	final TakePictureShortcutAction action;
	
	PictureCallbackListener(TakePictureShortcutAction a) {
		this.action = a;
	}
	
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		action.onPictureData(data);
		VLog.debug("TakePictureShortcutAction", "take picture");
	}
}
