/*
 * Runs on the UI thread when the player's song changes and shows that song in the playback
 * activity.
 */
package com.cyviren.carspirit.common.ui;

import com.cyviren.carspirit.common.player.Song;

class SongChangedTask implements Runnable {

	SongChangedTask(PlayerEventListener listener, Song song) {
		this.listener = listener;
		this.song = song;
	}

	@Override
	public void run() {
		listener.activity.showCurrentSong(song);
	}

	final PlayerEventListener listener;

	private final Song song;
}
