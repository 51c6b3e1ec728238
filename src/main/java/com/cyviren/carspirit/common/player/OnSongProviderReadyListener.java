package com.cyviren.carspirit.common.player;

/**
 * Told when a SongProvider has its songs loaded.
 */
public interface OnSongProviderReadyListener {
	void onReady();
}
