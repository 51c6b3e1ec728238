/*
 * Receives the exit action callback and finishes the media playback activity, which closes the
 * player screen.
 */
package com.cyviren.carspirit.common.ui;

import com.cyviren.vdrivo.action.ActionExitListener;

class ExitActionListener implements ActionExitListener {

	ExitActionListener(MediaPlaybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActionExit() {
		activity.finish();
	}

	final MediaPlaybackActivity activity;
}
