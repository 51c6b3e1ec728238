/*
 * Edit-mode row click handler that flips the row's checkbox. Tapping anywhere on the row therefore
 * toggles the checkbox and fires the checkbox's own change listener.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;
import android.widget.CheckBox;

class ItemClickToggleListener implements View.OnClickListener {
	final EditableLocationAdapter adapter;

	ItemClickToggleListener(EditableLocationAdapter adapter, CheckBox checkBox) {
		this.adapter = adapter;
		this.checkBox = checkBox;
	}

	private final CheckBox checkBox;

	@Override
	public void onClick(View v) {

		checkBox.toggle();
	}
}
