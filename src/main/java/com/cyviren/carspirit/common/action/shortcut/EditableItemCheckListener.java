/*
 * Checkbox listener for one edit-mode row. It copies the checkbox state into the selected flag of
 * the activity's item view at the row position captured when the row was bound.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.widget.CompoundButton;

class EditableItemCheckListener implements CompoundButton.OnCheckedChangeListener {
	final EditableLocationAdapter adapter;

	EditableItemCheckListener(EditableLocationAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	private final int position;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		adapter.activity2.itemViews.get(position).selected = isChecked;
	}
}
