/*
 * Holds a category row's icon and title views; it is stored as the row's tag so recycled rows skip
 * the view lookups.
 */
package com.cyviren.carspirit.common.action.channel;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder {
	CategoryViewHolder(ChannelCategoryAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView icon;
	TextView title;
	final ChannelCategoryAdapter adapter;
}
