/*
 * Opens album search from the album screen and finishes that screen, so going back from search
 * does not return to it.
 */
package com.cyviren.carspirit.common.action.channel;

import android.content.Intent;
import android.view.View;

class SearchAlbumClickListener implements View.OnClickListener {
	SearchAlbumClickListener(AddChannelAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SearchChannelAlbumActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	final AddChannelAlbumActivity activity;
}
