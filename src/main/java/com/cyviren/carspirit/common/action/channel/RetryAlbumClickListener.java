/*
 * Retry button for the album screen. It shows only the progress bar and reloads the current
 * category's albums.
 */
package com.cyviren.carspirit.common.action.channel;

import android.view.View;

class RetryAlbumClickListener implements View.OnClickListener {
	RetryAlbumClickListener(AddChannelAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.listView.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.networkErrorView.setVisibility(View.GONE);
		// Resetting the page restarts loading from page 0 rather than from the page that failed.
		activity.page = 0;
		activity.channelInfoClient.getChannelAlbumInfo(activity.categoryId, activity.page);
	}

	final AddChannelAlbumActivity activity;
}
