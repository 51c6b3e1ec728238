/*
 * Flips the player's playback order between 0 and 1 from the song list dialog, then updates the
 * sort icon and re-reads the song list so the rows show the list as the provider returns it after
 * the change.
 */
package com.cyviren.carspirit.common.ui;

import android.view.View;

class PlaybackOrderClickListener implements View.OnClickListener {

	PlaybackOrderClickListener(SongListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		int playbackOrder = dialog.player.getPlaybackOrder();
		if (playbackOrder == 0) {
			playbackOrder = 1;
		} else {
			playbackOrder = 0;
		}
		dialog.player.setPlaybackOrder(playbackOrder);
		dialog.updatePlaybackOrderButton();
		dialog.songList = dialog.player.getSongList();
		dialog.adapter.notifyDataSetChanged();
	}

	final SongListDialog dialog;
}
