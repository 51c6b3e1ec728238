/*
 * Key listener for CallLogDialAction that passes every key to the action's current search;
 * currentSearch is null until the action initializes.
 */
package com.cyviren.vdrivo.action.calllog;

import com.cyviren.vdrivo.remote.KeyPressListener;

class CallLogKeyListener implements KeyPressListener {
	
	final CallLogDialAction owner;

	CallLogKeyListener(CallLogDialAction owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKeyPressed(int keyCode) {		
        return owner.currentSearch.handleKey(keyCode);
	}

}
