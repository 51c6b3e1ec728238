/*
 * Opens album search from the category screen. The category screen stays in the back stack, unlike
 * the album screen's search button, which finishes its screen.
 */
package com.cyviren.carspirit.common.action.channel;

import android.content.Intent;
import android.view.View;

class SearchCategoryClickListener implements View.OnClickListener {
	SearchCategoryClickListener(AddChannelCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SearchChannelAlbumActivity.class);
		activity.startActivity(intent);
	}

	final AddChannelCategoryActivity activity;
}
