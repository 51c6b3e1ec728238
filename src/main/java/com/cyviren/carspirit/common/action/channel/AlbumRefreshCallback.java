/*
 * Refresh hook for the album list that requests the current category's albums at the activity's
 * current page. It requests nothing for the private channel category.
 */
package com.cyviren.carspirit.common.action.channel;

import com.cyviren.carspirit.common.ui.Callback2;

class AlbumRefreshCallback implements Callback2 {
	AlbumRefreshCallback(AddChannelAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 100001: private channel category
		if (activity.categoryId != 100001) {
			activity.channelInfoClient.getChannelAlbumInfo(activity.categoryId, activity.page);
		}
	}

	final AddChannelAlbumActivity activity;
}
