/*
 * Click handler for the add or remove area of an album row. It asks the channel action whether the
 * row's channel id is already added and flips that state. Removing clears the check box at once.
 * Adding goes through the adapter, which either adds a preset channel's own action directly or
 * opens a dialog for an online album and ticks the box later through a callback.
 */
package com.cyviren.carspirit.common.action.channel;

import android.view.View;
import android.widget.CheckBox;

import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.online.ChannelInfoClient.ChannelAlbumInfo;
import com.cyviren.vdrivo.VDrivoService;

class AlbumToggleClickListener implements View.OnClickListener {
	AlbumToggleClickListener(ChannelAlbumAdapter adapter, int albumId, ChannelAlbumInfo albumInfo) {
		this.adapter = adapter;
		this.albumId = albumId;
		this.albumInfo = albumInfo;
	}

	@Override
	public void onClick(View v) {
		VDrivoService service = VDrivoService.getInstance();
		if (service != null) {
			ChannelAction action = (ChannelAction) service.getCommandProcessor().getAction(160000);
			boolean isAdded = action.findChannel(albumId) != null;
			// The check box is looked up under the clicked view, so the listener must sit on a
			// layout that contains it, as the adapter's linearlayout_add_album does.
			final CheckBox checkboxAddAlbum = (CheckBox) v.findViewById(ViewIds.checkbox_add_album);

			if (!isAdded) {
				if (adapter.isPresetAlbumId(albumId)) {// 内置频道直接添加
					// For preset albums the channel id equals the album id, so the action
					// registered under that id is the channel that gets added.
					adapter.addAlbumWithCheck(action, albumId, service.getCommandProcessor().getAction(albumId), checkboxAddAlbum);
				}
				else {
					com.google.gson.Gson serializer = new com.google.gson.Gson();
					String previewInfo = serializer.toJson(albumInfo);
					adapter.addAlbumFromUrl(action, previewInfo, checkboxAddAlbum);
				}
			}
			else {
				action.removeChannel(albumId);
				checkboxAddAlbum.setChecked(false);
			}
		}
	}

	final ChannelAlbumAdapter adapter;
	private final int albumId;
	private final ChannelAlbumInfo albumInfo;
}
