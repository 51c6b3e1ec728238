/*
 * Handles the download button on the preview player. When Wi-Fi is connected, it opens the
 * add-channel dialog for the previewed online channel. Otherwise it shows a toast saying downloads
 * only run over Wi-Fi.
 */
package com.cyviren.carspirit.common.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.action.channel.ChannelAction;
import com.cyviren.carspirit.common.action.channel.online.PreviewOnlineChannel;
import com.cyviren.vdrivo.VDrivoService;

class PreviewDownloadClickListener implements View.OnClickListener {

	PreviewDownloadClickListener(PreviewMediaPlaybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ConnectivityManager connectManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (info != null && info.isConnected()) {
			VDrivoService vdrivo = VDrivoService.getInstance();
			// With no running service instance, the tap does nothing.
			if (vdrivo != null) {
				// Looks up the action registered under this id and casts it to ChannelAction; the
				// activity's channel must be a PreviewOnlineChannel for the cast below.
				ChannelAction action = (ChannelAction) vdrivo
						.getCommandProcessor().getAction(160000);
				action.showAddChannelDialog(activity,
						((PreviewOnlineChannel) activity.channel).getData(),
						null);
			}
		} else {
			Toast.makeText(activity,
					StringResources.toast_download_on_wifi_only, Toast.LENGTH_SHORT)
					.show();
		}
	}

	final PreviewMediaPlaybackActivity activity;
}
