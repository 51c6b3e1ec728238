/*
 * Click handler that finishes the media playback activity, closing the player screen when tapped.
 */
package com.cyviren.carspirit.common.ui;

import android.view.View;

class MediaPlaybackCloseListener implements View.OnClickListener {

	MediaPlaybackCloseListener(MediaPlaybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	final MediaPlaybackActivity activity;
}
