/*
 * Routes remote key presses. When the owner has an active action, the key goes to that action's
 * listener; otherwise it goes to the owner's search manager, and that handler's boolean is
 * returned unchanged.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.vdrivo.remote.KeyPressListener;

class KeyPressedForwarder implements KeyPressListener {
	KeyPressedForwarder(AllShortcutAction owner) {
		this.owner = owner;
	}

	final AllShortcutAction owner;

	@Override
	public boolean onKeyPressed(int keyCode) {

		return owner.activeAction != null ? owner.activeAction
				.getKeyPressedListener().onKeyPressed(keyCode)
				: owner.searchManager.handleKey(keyCode);
	}
}
