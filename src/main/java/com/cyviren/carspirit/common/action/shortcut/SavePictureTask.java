package com.cyviren.carspirit.common.action.shortcut;

/**
 * Runs savePicture off the camera callback thread with the captured bytes.
 */
class SavePictureTask implements Runnable {

	final TakePictureShortcutAction action;
	private final byte[] imageData;
	
	SavePictureTask(TakePictureShortcutAction a, byte[] d) {
		this.action = a;
		this.imageData = d;
	}
	
	@Override
	public void run() {
		action.savePicture(imageData);
	}
}
