/*
 * Bridges player callbacks to the media playback activity. Each event is wrapped in its own
 * Runnable and posted with runOnUiThread. The button, toast and song display changes are therefore
 * made on the UI thread, whatever thread the player reports from.
 */
package com.cyviren.carspirit.common.ui;

import com.cyviren.carspirit.common.player.PlaybackEventListener;
import com.cyviren.carspirit.common.player.Song;

class PlayerEventListener implements PlaybackEventListener {

	PlayerEventListener(MediaPlaybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPlaybackStarted() {
		activity.runOnUiThread(new PlaybackStartedTask(this));
	}

	@Override
	public void onPlaybackPaused() {
		activity.runOnUiThread(new PlaybackPausedTask(this));
	}

	@Override
	public void onPlaybackFailed() {
		activity.runOnUiThread(new PlaybackFailedTask(this));
	}

	@Override
	public void onSongChanged(Song song) {
		activity.runOnUiThread(new SongChangedTask(this, song));
	}

	final MediaPlaybackActivity activity;
}
