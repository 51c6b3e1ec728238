/*
 * Dialog button handler that stops playback in the local media playback activity.
 */
package com.cyviren.carspirit.common.ui;

import android.content.DialogInterface;

class StopPlaybackListener implements android.content.DialogInterface.OnClickListener {
    final LocalMediaPlaybackActivity activity;

    StopPlaybackListener(LocalMediaPlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
		activity.stopPlayback();
	}
}
