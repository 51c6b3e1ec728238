/*
 * Plays a song picked in the song list: stops current playback, makes the chosen song current in
 * the player, then starts playback.
 */
package com.cyviren.carspirit.common.ui;

import com.cyviren.carspirit.common.player.Song;

class SongListSelectListener implements SongSelectCallback {

	SongListSelectListener(ShowSongListClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onSongSelected(Song song) {
		this.clickListener.activity.playback.stop();
		this.clickListener.activity.player.setCurrentSong(song);
		this.clickListener.activity.playback.play();

	}

	final ShowSongListClickListener clickListener;
}
