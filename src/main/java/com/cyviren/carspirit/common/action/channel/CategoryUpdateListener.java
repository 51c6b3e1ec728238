/*
 * Receives category results for the category screen. On success it rebuilds the activity's
 * category list with a private channel entry first, refreshes the adapter and shows the list. On
 * failure it shows the network error view. Album and track updates are ignored.
 */
package com.cyviren.carspirit.common.action.channel;

import android.view.View;

import com.cyviren.carspirit.common.action.channel.online.ChannelInfoClient.ChannelAlbumInfo;
import com.cyviren.carspirit.common.action.channel.online.ChannelInfoClient.ChannelCategoryInfo;
import com.cyviren.carspirit.common.action.channel.online.ChannelInfoClient.ChannelInfoUpdatedListener;
import com.cyviren.carspirit.common.action.channel.online.ChannelInfoClient.ChannelTrackInfo;
import com.cyviren.carspirit.common.StringResources;

import java.util.List;

class CategoryUpdateListener implements ChannelInfoUpdatedListener {
	CategoryUpdateListener(AddChannelCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChannelCategoryInfoUpdated(List<ChannelCategoryInfo> categories) {
		// Clearing first keeps repeated loads, such as one after a retry, from duplicating
		// entries.
		activity.categories.clear();

		// 在列表最前面加入私人频道
		ChannelCategoryInfo info = new ChannelCategoryInfo();
		// The category adapter tests id 100001 and shows a built-in icon instead of loading the
		// empty cover path. The album refresh hook skips fetching for this id.
		info.id = 100001;
		info.title = activity.getString(StringResources.title_private_channel);
		info.coverPath = "";
		activity.categories.add(info);

		// With n categories from the server the list holds n+1 items, and the private entry sits
		// at position 0.
		activity.categories.addAll(categories);
		activity.adapter.notifyDataSetChanged();
		activity.networkErrorView.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onChannelAlbumInfoUpdated(List<ChannelAlbumInfo> albums) {}

	@Override
	public void onChannelTrackInfoUpdated(List<ChannelTrackInfo> tracks, boolean hasMubi) {}

	@Override
	public void onFailed() {
		activity.listView.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.GONE);
		activity.networkErrorView.setVisibility(View.VISIBLE);
	}

	final AddChannelCategoryActivity activity;
}
