/*
 * Opens a new song list dialog on each tap. setPlayer comes before show because building the views
 * reads the player. The activity keeps the dialog so playback-start events can refresh it.
 */
package com.cyviren.carspirit.common.ui;

import android.view.View;

class ShowSongListClickListener implements View.OnClickListener {

	ShowSongListClickListener(MediaPlaybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SongListDialog dialog = new SongListDialog(activity);
		dialog.setPlayer(activity.player);
		dialog.setSongSelectListener(new SongListSelectListener(this));
		dialog.setOnDismissListener(new SongListDismissListener(this));
		activity.songListDialog = dialog;
		dialog.show();
	}

	final MediaPlaybackActivity activity;
}
