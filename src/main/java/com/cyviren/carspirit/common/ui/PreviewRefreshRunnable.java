/*
 * Runs on the UI thread once the preview song provider is ready and calls play on the activity's
 * playback unless suppressRefresh is set.
 */
package com.cyviren.carspirit.common.ui;

class PreviewRefreshRunnable implements Runnable {

	PreviewRefreshRunnable(PreviewPlaybackListener listener,
			boolean suppressRefresh) {
		this.listener = listener;
		this.suppressRefresh = suppressRefresh;
	}

	@Override
	public void run() {
		if (!suppressRefresh) {
			listener.activity.playback.play();
		}
	}

	final PreviewPlaybackListener listener;
	private final boolean suppressRefresh;
}
