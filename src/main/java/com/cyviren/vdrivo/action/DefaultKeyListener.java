/*
 * Key listener that ActionBase installs by default; it handles no key, returning false for every
 * code.
 */
package com.cyviren.vdrivo.action;

import com.cyviren.vdrivo.remote.KeyPressListener;

/*default*/class DefaultKeyListener implements KeyPressListener {
	
	final ActionBase action;

	/*default*/ DefaultKeyListener(ActionBase action) {
		this.action = action;
	}

	@Override
	public boolean onKeyPressed(int keyCode) {
        return false;
	}

}
