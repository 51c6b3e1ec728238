/*
 * Click handler for an album in search results. It serializes the album info to JSON with Gson and
 * passes it to the channel action's preview playback. It does nothing while no service instance
 * exists.
 */
package com.cyviren.carspirit.common.action.channel;

import android.view.View;

import com.cyviren.carspirit.common.action.channel.online.ChannelInfoClient.ChannelAlbumInfo;
import com.cyviren.vdrivo.VDrivoService;

class AlbumSendClickListener implements View.OnClickListener {
	AlbumSendClickListener(SearchAlbumAdapter adapter, ChannelAlbumInfo albumInfo) {
		this.channelHost = adapter;
		this.albumInfo = albumInfo;
	}

	@Override
	public void onClick(View v) {
		VDrivoService service = VDrivoService.getInstance();
		if (service != null) {
			// The action registered under 160000 is cast to ChannelAction, the same lookup the
			// toggle listeners and the album adapter use.
			ChannelAction action = (ChannelAction) service.getCommandProcessor().getAction(160000);
			com.google.gson.Gson serializer = new com.google.gson.Gson();
			String json = serializer.toJson(albumInfo);
			action.playPreview(json);
		}
	}

	final SearchAlbumAdapter channelHost;
	private final ChannelAlbumInfo albumInfo;
}
