/*
 * List adapter for the category screen. It reads the activity's categories list directly and
 * renders each row with an icon, a title and a click handler that opens that category's albums.
 * Rows are recycled through a CategoryViewHolder kept in the view tag. The private channel entry
 * gets a built-in drawable, while other covers are fetched through the activity's settings helper
 * and set once cached.
 */
package com.cyviren.carspirit.common.action.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.online.ChannelInfoClient.ChannelCategoryInfo;

class ChannelCategoryAdapter extends BaseAdapter {
	final AddChannelCategoryActivity activity;
	Context context = null;

	public ChannelCategoryAdapter(AddChannelCategoryActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null categories list reads as zero rows until the update listener fills it.
		return activity.categories != null ? activity.categories.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * 核心方法：在Adapter被绑定到ListView时调用此方法。该方法会在ListView每次绘制每一项item的时候都调用
	 * 每次调用都会新建一个CategoryViewHolder
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// For a recycled row this new holder is replaced by the tagged one, so only newly inflated
		// rows keep it.
		CategoryViewHolder viewHolder = new CategoryViewHolder(this); 

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(LayoutIds.item_channel_category_name, null);
			viewHolder.icon = (ImageView) convertView.findViewById(ViewIds.imageview_category_icon);
			viewHolder.title = (TextView) convertView.findViewById(ViewIds.textview_category_name);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (CategoryViewHolder) convertView.getTag();
		}

		final ChannelCategoryInfo categoryInfo = (ChannelCategoryInfo) activity.categories.get(position);
		
		// Clearing the icon first keeps a recycled row from showing the previous category's cover
		// until the new one is cached.
		viewHolder.icon.setImageResource(android.R.color.transparent);
		ImageView imageViewCategoryIcon = viewHolder.icon;
		ChannelCategoryInfo info = activity.categories.get(position);
		// 100001: private channel category
		if (info.id == 100001) {
			imageViewCategoryIcon.setImageResource(DrawableResources.icon_private_channel);
		}
		else {
			// getOrDownload reports a local file path, which CategoryIconLoadCallback shows in
			// this row's icon view.
			activity.settings.getOrDownload(categoryInfo.coverPath, new CategoryIconLoadCallback(this, imageViewCategoryIcon));
		}

		viewHolder.title.setText(categoryInfo.title);

		// Set again on every bind so a recycled row opens the category it now shows.
		convertView.setOnClickListener(new CategoryClickListener(this, categoryInfo));
		return convertView;
	}
}
