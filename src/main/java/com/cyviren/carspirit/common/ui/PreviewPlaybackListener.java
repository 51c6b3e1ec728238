/*
 * Waits for the song provider to become ready, then posts a Runnable to the UI thread that starts
 * playback unless refresh was suppressed at construction.
 */
package com.cyviren.carspirit.common.ui;

import com.cyviren.carspirit.common.player.OnSongProviderReadyListener;

class PreviewPlaybackListener implements OnSongProviderReadyListener {

	PreviewPlaybackListener(PreviewMediaPlaybackActivity activity,
			boolean suppressRefresh) {
		this.activity = activity;
		this.suppressRefresh = suppressRefresh;
	}

	@Override
	public void onReady() {
		activity.runOnUiThread(new PreviewRefreshRunnable(this,
				suppressRefresh));
	}

	final PreviewMediaPlaybackActivity activity;
	private final boolean suppressRefresh;
}
