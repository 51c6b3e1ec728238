package com.cyviren.carspirit.common.action.shortcut;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.ViewIds;

/**
 * Reads the activity's suggestions list on every call rather than keeping its own copy.
 */
class LocationAdapter extends BaseAdapter {

	final QuickNavigationSearchDestinationActivity activity;
	
	LocationAdapter(QuickNavigationSearchDestinationActivity a) {
		this.activity = a;
	}
	
	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public int getCount() {
		// A null suggestions list shows as an empty list instead of throwing.
		return activity.suggestions!=null?activity.suggestions.size():0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LocationViewHolder holder;
		if (convertView == null) {
			holder = new LocationViewHolder(this);
			// Rows are inflated once and reused through the holder tag, so only the two texts are
			// rebound for each position.
			convertView=LayoutInflater.from(activity).inflate(LayoutIds.item_search_location_list, null);
			holder.titleView=(TextView)convertView.findViewById(ViewIds.textview_location_title);
			holder.detailView=(TextView)convertView.findViewById(ViewIds.textview_location_detail);
			
			convertView.setTag(holder);
		} else {
			holder=(LocationViewHolder)convertView.getTag();
		}
		holder.titleView.setText(activity.suggestions.get(position).title);
		holder.detailView.setText(activity.suggestions.get(position).detail);
		
		return convertView;
	}

}
