/*
 * Dialog button handler that subscribes the online channel's song provider, exits the channel and
 * shows a success toast.
 */
package com.cyviren.carspirit.common.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.action.channel.online.OnlineChannel;
import com.cyviren.carspirit.common.action.channel.online.OnlineSongProvider;

class SubscribeConfirmListener implements DialogInterface.OnClickListener {

	SubscribeConfirmListener(OnlineMediaPlaybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Like the subscribe button, this needs an OnlineChannel with an OnlineSongProvider for
		// the casts to succeed.
		OnlineSongProvider player = (OnlineSongProvider) ((OnlineChannel) activity.channel)
				.getSongProvider();
		player.subscribe();
		activity.channel.exit();
		Toast.makeText(activity, StringResources.add_channel_success, Toast.LENGTH_SHORT).show();
	}

	final OnlineMediaPlaybackActivity activity;
}
