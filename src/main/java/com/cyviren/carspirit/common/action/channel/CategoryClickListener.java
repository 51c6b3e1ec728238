/*
 * Opens the album list for a tapped category and passes its title and id as the extras
 * category_name and category_id. The intent is built with the adapter's context but started from
 * its activity.
 */
package com.cyviren.carspirit.common.action.channel;

import android.content.Intent;
import android.view.View;

import com.cyviren.carspirit.common.action.channel.online.ChannelInfoClient.ChannelCategoryInfo;

class CategoryClickListener implements View.OnClickListener {
	CategoryClickListener(ChannelCategoryAdapter adapter, ChannelCategoryInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, AddChannelAlbumActivity.class);
		intent.putExtra("category_name", info.title);
		intent.putExtra("category_id", info.id);
		adapter.activity.startActivity(intent);
	}

	final ChannelCategoryAdapter adapter;
	private final ChannelCategoryInfo info;
}
