package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.remote.KeyPressListener;

/**
 * Forwards keys to the selected slot's action. With no slot selected, the key is reported as
 * unhandled.
 */
class KeyPressedDelegate implements KeyPressListener {

	final ShortcutGroupAction group;
	
	KeyPressedDelegate(ShortcutGroupAction grp) {
		this.group = grp;
	}

	@Override
	public boolean onKeyPressed(int keyCode) {
		VLog.debug("TEST", "current action: " + group.currentAction);
		return group.currentAction != null ? group.currentAction.getKeyPressedListener().onKeyPressed(keyCode) : false;
	}
	
}
