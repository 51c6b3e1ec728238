/*
 * Click handler that tells the activity's playback controller to skip to the next song.
 */
package com.cyviren.carspirit.common.ui;

import android.view.View;

class NextClickListener implements View.OnClickListener {

	NextClickListener(MediaPlaybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.playback.playNext();
	}

	final MediaPlaybackActivity activity;
}
