/*
 * Lets a click anywhere on a list row toggle that row's check box, which in turn fires the
 * checked-change listener the adapter set on it.
 */
package com.cyviren.carspirit.common.setting;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxToggleListener implements View.OnClickListener
{
	private final CheckBox checkBox;
	final DownloadSongAdapter adapter;
	
	CheckBoxToggleListener(DownloadSongAdapter adapter, CheckBox checkBox) {
		this.adapter = adapter;
		this.checkBox = checkBox;
	}
	
	@Override
	public void onClick(View v) {
		checkBox.toggle();
	}
}
