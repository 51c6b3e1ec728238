package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

/**
 * Closes the dialog without changing any slot.
 */
class DialogCloseListener implements View.OnClickListener {

	final ShortcutSelectDialog dialog;
	
	DialogCloseListener(ShortcutSelectDialog dlg) {
		this.dialog = dlg;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
