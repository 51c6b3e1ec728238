/*
 * Completion callback for the search toggle's add-channel dialog that ticks the row's check box;
 * it only stores the owning listener.
 */
package com.cyviren.carspirit.common.action.channel;

import android.widget.CheckBox;

class CheckBoxCheckCallback implements AddChannelCallback {
	CheckBoxCheckCallback(ChannelAlbumToggleClickListener listener, CheckBox checkBox) {
		this.owner = listener;
		this.checkBox = checkBox;
	}

	@Override
	public void onComplete() {
		checkBox.setChecked(true);
	}

	final ChannelAlbumToggleClickListener owner;
	private final CheckBox checkBox;
}
