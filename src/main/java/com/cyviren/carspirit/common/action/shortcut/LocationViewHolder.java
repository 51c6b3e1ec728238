package com.cyviren.carspirit.common.action.shortcut;

import android.widget.TextView;

/**
 * Caches a location row's two text views. It is stored as the row's tag.
 */
final class LocationViewHolder {
	public TextView titleView;
	public TextView detailView;
	
	final LocationAdapter adapter;
	
	LocationViewHolder(LocationAdapter a) {
		this.adapter = a;
	}
}
