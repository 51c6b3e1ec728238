/*
 * Runnable that just calls refreshUi on the given media playback activity.
 */
package com.cyviren.carspirit.common.ui;

class RefreshUiRunnable implements Runnable {

	RefreshUiRunnable(MediaPlaybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshUi();
	}

	final MediaPlaybackActivity activity;
}
