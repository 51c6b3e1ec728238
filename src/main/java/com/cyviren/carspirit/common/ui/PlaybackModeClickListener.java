/*
 * Flips the player's playback mode between 0 and 1 from the song list dialog, then refreshes the
 * mode icon and reloads the list the provider now returns.
 */
package com.cyviren.carspirit.common.ui;

import android.view.View;

class PlaybackModeClickListener implements View.OnClickListener {

	PlaybackModeClickListener(SongListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		int playbackMode = dialog.player.getPlaybackMode();
		// Any non-zero mode is treated as 1 and becomes 0.
		if (playbackMode == 0) {
			playbackMode = 1;
		} else {
			playbackMode = 0;
		}
		dialog.player.setPlaybackMode(playbackMode);
		dialog.updatePlaybackModeButton();
		dialog.songList = dialog.player.getSongList();
		dialog.adapter.notifyDataSetChanged();
	}

	final SongListDialog dialog;
}
