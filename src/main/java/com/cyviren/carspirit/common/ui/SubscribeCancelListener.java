package com.cyviren.carspirit.common.ui;

import android.content.DialogInterface;

/**
 * Dialog button handler that ignores the click; it only holds the online playback activity.
 */
class SubscribeCancelListener implements DialogInterface.OnClickListener {

	SubscribeCancelListener(OnlineMediaPlaybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

	final OnlineMediaPlaybackActivity activity;
}
