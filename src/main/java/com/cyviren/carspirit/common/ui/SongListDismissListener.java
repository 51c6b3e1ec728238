/*
 * Clears the activity's song list dialog reference when the dialog closes, so playback-start
 * events stop refreshing a dismissed dialog.
 */
package com.cyviren.carspirit.common.ui;

import android.content.DialogInterface;

class SongListDismissListener implements DialogInterface.OnDismissListener {

	SongListDismissListener(ShowSongListClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		this.clickListener.activity.songListDialog = null;
	}

	final ShowSongListClickListener clickListener;
}
