package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

/**
 * Dismisses the dialog first, then stores the choice in its slot and notifies the listener, if one
 * is set.
 */
class ShortcutItemClickListener implements View.OnClickListener {

	final ShortcutListAdapter adapter;
	private final int position;
	
	ShortcutItemClickListener(ShortcutListAdapter a, int p) {
		this.adapter = a;
		this.position = p;
	}
	
	@Override
	public void onClick(View view) {
		adapter.dialog.dismiss();
		adapter.dialog.shortcutAction.setAction(adapter.dialog.slotIndex, adapter.dialog.actions.get(position));
		
		if (adapter.dialog.listener != null)
			adapter.dialog.listener.onShortcutSelected();
	}
}
