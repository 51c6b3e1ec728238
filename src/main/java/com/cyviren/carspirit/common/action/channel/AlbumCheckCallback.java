/*
 * Callback for the add-channel dialog that ticks the album row's check box when adding completes;
 * it only stores the adapter reference and never reads it.
 */
package com.cyviren.carspirit.common.action.channel;

import android.widget.CheckBox;

class AlbumCheckCallback implements AddChannelCallback {
	AlbumCheckCallback(ChannelAlbumAdapter adapter, CheckBox checkBox) {
		this.adapter = adapter;
		this.checkBox = checkBox;
	}

	@Override
	public void onComplete() {
		checkBox.setChecked(true);
	}

	final ChannelAlbumAdapter adapter;
	private final CheckBox checkBox;
}
