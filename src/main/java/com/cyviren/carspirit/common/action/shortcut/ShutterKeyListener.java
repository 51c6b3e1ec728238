package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.vdrivo.remote.KeyPressListener;

/**
 * Swallows key 1005 without acting on it. Every other key is reported as unhandled.
 */
class ShutterKeyListener implements KeyPressListener {
	final TakePictureShortcutAction action;
	
	ShutterKeyListener(TakePictureShortcutAction a) {
		this.action = a;
	}
	
	@Override
	public boolean onKeyPressed(int keyCode) {
		boolean handled = false;
		
		switch (keyCode) {			
		case 1005:
			handled = true;
			break;
		}

		return handled;
	}
}
