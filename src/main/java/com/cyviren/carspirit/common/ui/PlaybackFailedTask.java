/*
 * Runs on the UI thread after a playback failure: shows the play icon again, resets the playback
 * display and shows a short toast saying the song cannot be played.
 */
package com.cyviren.carspirit.common.ui;

import android.widget.Toast;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.StringResources;

class PlaybackFailedTask implements Runnable {

	PlaybackFailedTask(PlayerEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.playPauseButton
				.setImageResource(DrawableResources.icon_music_play);
		listener.activity.resetPlaybackUi();
		Toast.makeText(listener.activity,
				listener.activity.getString(StringResources.toast_can_not_play_song),
				Toast.LENGTH_SHORT).show();
	}

	final PlayerEventListener listener;
}
