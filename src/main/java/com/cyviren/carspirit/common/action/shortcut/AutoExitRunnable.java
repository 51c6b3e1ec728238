package com.cyviren.carspirit.common.action.shortcut;

/**
 * Posted after each shot to exit the action if nothing else has done so.
 */
class AutoExitRunnable implements Runnable {
	
	final TakePictureShortcutAction action;
	
	AutoExitRunnable(TakePictureShortcutAction a) {
		this.action = a;
	}
	
	@Override
	public void run() {
		action.exit();
	}
}
