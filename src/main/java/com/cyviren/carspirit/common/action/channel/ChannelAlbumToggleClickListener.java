/*
 * Add or remove toggle for an album row in search results. If the channel action does not hold the
 * album's channel id, it serializes the album info with Gson and opens the add-channel dialog on
 * the search adapter's activity. In that case the check box is ticked later through
 * CheckBoxCheckCallback. Otherwise it removes the channel and clears the box at once. Unlike the
 * category album toggle, it makes no Wi-Fi check and has no preset shortcut.
 */
package com.cyviren.carspirit.common.action.channel;

import android.view.View;
import android.widget.CheckBox;

import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.online.ChannelInfoClient.ChannelAlbumInfo;
import com.cyviren.vdrivo.VDrivoService;

class ChannelAlbumToggleClickListener implements View.OnClickListener {
	ChannelAlbumToggleClickListener(SearchAlbumAdapter adapter, int albumId, ChannelAlbumInfo albumInfo) {
		this.channelHost = adapter;
		this.albumId = albumId;
		this.albumInfo = albumInfo;
	}

	@Override
	public void onClick(View v) {
		VDrivoService service = VDrivoService.getInstance();
		if (service != null) {
			ChannelAction action = (ChannelAction) service.getCommandProcessor().getAction(160000);
			boolean isAdded = action.findChannel(albumId) != null;
			final CheckBox checkboxAddAlbum = (CheckBox) v.findViewById(ViewIds.checkbox_add_album);

			if (!isAdded) {
				com.google.gson.Gson serializer = new com.google.gson.Gson();
				String json = serializer.toJson(albumInfo);
				action.showAddChannelDialog(channelHost.activity, json, new CheckBoxCheckCallback(this, checkboxAddAlbum));
			}
			else {
				action.removeChannel(albumId);
				checkboxAddAlbum.setChecked(false);
			}
		}
	}

	final SearchAlbumAdapter channelHost;
	private final int albumId;
	private final ChannelAlbumInfo albumInfo;
}
