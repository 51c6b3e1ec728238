/*
 * Retry button for the category screen. It hides the list and the error view, shows the progress
 * bar and requests the category list again.
 */
package com.cyviren.carspirit.common.action.channel;

import android.view.View;

class CategoryRetryClickListener implements View.OnClickListener {
	CategoryRetryClickListener(AddChannelCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.listView.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.networkErrorView.setVisibility(View.GONE);
		activity.channelInfoClient.getChannelCategoryInfo();
	}

	final AddChannelCategoryActivity activity;
}
