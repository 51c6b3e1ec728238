/*
 * Handles the subscribe button on the online player. If the channel's song provider is already
 * fully subscribed, it shows a toast saying so. Otherwise it checks Wi-Fi and either asks the
 * activity to download the subscription or shows a Wi-Fi-only toast.
 */
package com.cyviren.carspirit.common.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.action.channel.online.OnlineChannel;
import com.cyviren.carspirit.common.action.channel.online.OnlineSongProvider;

class SubscribeClickListener implements View.OnClickListener {

	SubscribeClickListener(OnlineMediaPlaybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The activity's channel must be an OnlineChannel whose provider is an OnlineSongProvider,
		// or these casts throw.
		OnlineSongProvider player = (OnlineSongProvider) ((OnlineChannel) activity.channel)
				.getSongProvider();
		if (player.isFullSubscribe()) {
			Toast.makeText(activity, StringResources.toast_already_full_subscribe, Toast.LENGTH_SHORT).show();
		} else {
			ConnectivityManager connectManager = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (info != null && info.isConnected()) {
				activity.downloadSubscription();
			} else {
				Toast.makeText(activity, StringResources.toast_download_on_wifi_only, Toast.LENGTH_SHORT).show();
			}
		}
	}

	final OnlineMediaPlaybackActivity activity;
}
