/*
 * Turns user drags of the seek bar into seeks on the activity's playback; programmatic progress
 * updates are ignored.
 */
package com.cyviren.carspirit.common.ui;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

	SeekBarChangeListener(MediaPlaybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (fromUser && activity.duration != 0) {
			// Division comes first: duration 240000 and progress 500 give 240 * 500 = 120000. A
			// zero duration is skipped by the check above.
			int position = activity.duration / 1000 * progress;
			activity.playback.seekTo(position);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	final MediaPlaybackActivity activity;
}
