/*
 * Click handler that tells the activity's playback controller to go back to the previous song.
 */
package com.cyviren.carspirit.common.ui;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {

	PreviousClickListener(MediaPlaybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.playback.playPrevious();
	}

	final MediaPlaybackActivity activity;
}
