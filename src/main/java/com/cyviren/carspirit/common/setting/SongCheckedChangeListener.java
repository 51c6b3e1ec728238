/*
 * Keeps the activity's selection flag for one position, and its selectedCount, in step with that
 * row's check box, and refreshes the selected-count text after each change.
 */
package com.cyviren.carspirit.common.setting;

import android.widget.CompoundButton;

import com.cyviren.carspirit.common.StringResources;

class SongCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
	private final int position;
	final DownloadSongAdapter adapter;
	
	SongCheckedChangeListener(DownloadSongAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.activity.selectedItems.get(position).checked = isChecked;
		
		if (isChecked) {
			// The count moves by one per event rather than being recounted, so it stays right only
			// if each real change fires once; bindCheckBox detaches this listener before restoring
			// stored state.
			adapter.activity.selectedCount++;
		} else {
			adapter.activity.selectedCount--;
		}
		
		adapter.activity.selectItemText.setText(String.format(adapter.activity.getString(StringResources.text_select_item_count), adapter.activity.selectedCount));
	}
}
