package com.cyviren.carspirit.common.action.channel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.action.channel.online.ChannelInfoClient.ChannelAlbumInfo;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.ActionBase;

/**
 * Previews an online album on click. Preset albums are refused with a toast, and previews need
 * Wi-Fi.
 */
class AlbumPreviewClickListener implements View.OnClickListener {
	AlbumPreviewClickListener(ChannelAlbumAdapter adapter, ChannelAlbumInfo albumInfo) {
		this.adapter = adapter;
		this.albumInfo = albumInfo;
	}

	@Override
	public void onClick(View v) {
		VDrivoService service = VDrivoService.getInstance();
		if (service != null) {
			ActionBase action = service.getCommandProcessor().getAction(160000);
			
			// This check runs before the network check, so presets get the unsupported-preview
			// message even offline.
			if (adapter.isPresetAlbumId(albumInfo.albumId)) {// 内置频道不支持预览，提示用户
				Toast.makeText(adapter.activity, adapter.activity.getString(StringResources.toast_unsupport_preview), Toast.LENGTH_SHORT).show();
				return;
			}
			
			ConnectivityManager cm = (ConnectivityManager) adapter.context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			// Only the Wi-Fi network counts here; a mobile data connection still gets the Wi-Fi
			// toast.
			if (networkInfo != null && networkInfo.isConnected()) {
				com.google.gson.Gson serializer = new com.google.gson.Gson();
				String json = serializer.toJson(albumInfo);
				((ChannelAction) action).playPreview(json);
			}
			else {
				Toast.makeText(adapter.activity, adapter.activity.getString(StringResources.toast_preview_on_wifi), Toast.LENGTH_SHORT).show();
			}
		}
	}

	final ChannelAlbumAdapter adapter;
	private final ChannelAlbumInfo albumInfo;
}
