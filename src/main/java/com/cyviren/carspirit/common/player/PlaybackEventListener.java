package com.cyviren.carspirit.common.player;

/**
 * Told by MusicPlayer, from its playback thread, what the player does.
 */
public interface PlaybackEventListener {
	void onPlaybackStarted();

	void onPlaybackPaused();

	void onPlaybackFailed();

	void onSongChanged(Song song);
}
