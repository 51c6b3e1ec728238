/*
 * Forwards clicks on the playback button to the activity's handlePlaybackButtonClick.
 */
package com.cyviren.carspirit.common.ui;

import android.view.View;

class PlaybackButtonClickListener implements View.OnClickListener {
    final LocalMediaPlaybackActivity activity;

    PlaybackButtonClickListener(LocalMediaPlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handlePlaybackButtonClick();
    }
}
