package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.vdrivo.action.ActionInit;

/**
 * Counts slot inits and signals the group once all three are done. Slots share this single
 * instance, which is also the lock.
 */
class InitCompleteListener implements ActionInit {

	final ShortcutGroupAction group;
	
	InitCompleteListener(ShortcutGroupAction g) {
		this.group = g;
	}
	
	@Override
	public void onInitComplete() {
		synchronized(this) {
			group.initializedCount++;
			
			if (group.initializedCount >= group.actions.length && group.mOnInitCompleteListener != null)
				group.mOnInitCompleteListener.onInitComplete();
		}
	}
}
