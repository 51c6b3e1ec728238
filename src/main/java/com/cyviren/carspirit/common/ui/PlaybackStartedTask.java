/*
 * Runs on the UI thread when playback starts: shows the pause icon, resets and refreshes the
 * playback display, and refreshes the song list dialog if one is open.
 */
package com.cyviren.carspirit.common.ui;

import com.cyviren.carspirit.common.DrawableResources;

class PlaybackStartedTask implements Runnable {

	PlaybackStartedTask(PlayerEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.playPauseButton
				.setImageResource(DrawableResources.icon_music_pause);
		listener.activity.resetPlaybackUi();
		listener.activity.refreshUi();
		if (listener.activity.songListDialog != null) {
			listener.activity.songListDialog.refreshSongList();
		}
	}

	final PlayerEventListener listener;
}
