/*
 * Runs on the UI thread when playback pauses and switches the play/pause button back to its play
 * icon.
 */
package com.cyviren.carspirit.common.ui;

import com.cyviren.carspirit.common.DrawableResources;

class PlaybackPausedTask implements Runnable {

	PlaybackPausedTask(PlayerEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.playPauseButton
				.setImageResource(DrawableResources.icon_music_play);
	}

	final PlayerEventListener listener;
}
