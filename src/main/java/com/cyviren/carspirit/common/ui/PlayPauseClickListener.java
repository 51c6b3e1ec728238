/*
 * Click handler that toggles the activity's playback between playing and paused through its
 * playback controller.
 */
package com.cyviren.carspirit.common.ui;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {

	PlayPauseClickListener(MediaPlaybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.playback.togglePlayPause();
	}

	final MediaPlaybackActivity activity;
}
