/*
 * On a long press in the normal state (editState 1), enters edit mode, pre-selects the pressed row
 * and sets the count to 1.
 */
package com.cyviren.carspirit.common.setting;

import android.view.View;

import com.cyviren.carspirit.common.StringResources;

class SongLongClickListener implements View.OnLongClickListener 
{
	final DownloadSongAdapter adapter;
	private final int position;
	
	SongLongClickListener(DownloadSongAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public boolean onLongClick(View v) {
		if (adapter.activity.editState == 1) {
			adapter.activity.enterEditMode();
			// The flag is set before the redraw so bindCheckBox shows this row checked.
			// selectedCount is then set directly, because restoring the stored state runs with the
			// checked-change listener detached.
			adapter.activity.selectedItems.get(position).checked = true;
			adapter.notifyDataSetChanged();
			adapter.activity.selectedCount = 1;
			adapter.activity.selectItemText.setText(String.format(adapter.activity.getString(StringResources.text_select_item_count), adapter.activity.selectedCount));
		}
		// Returning true consumes the press in every state, so no normal click follows it.
		return true;
	}
}
