/*
 * Base list adapter for the quick navigation locations. It reports the size of the activity's
 * items list and fills each row's title and address from the item at that position. Styling and
 * row listeners come from the inherited updateItemStyle and bindItemListeners, which the editable
 * subclass reuses outside edit mode.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.ui.SelectableListAdapter;

class LocationListAdapter2 extends SelectableListAdapter {
	public LocationListAdapter2(QuickNavigationActionActivity activity,
			Context context) {

		this.activity = activity;

		this.context = context;
	}

	final QuickNavigationActionActivity activity;

	protected Context context = null;

	@Override
	public int getCount() {
		// A null items list counts as empty, so the list shows no rows instead of failing.
		return activity.items != null ? activity.items.size() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = null;
		// A recycled row is reused; only a missing one is inflated from the plain layout.
		if (convertView != null) {
			v = convertView;
		} else {
			LayoutInflater inflater = LayoutInflater.from(context);
			v = inflater.inflate(LayoutIds.item_location_list, null);
		}

		TextView titleText = (TextView) v.findViewById(ViewIds.location_title);
		titleText.setText(activity.items.get(position).getTitle());
		updateItemStyle(v, titleText, position);

		TextView detailText = (TextView) v
				.findViewById(ViewIds.location_detail);
		detailText.setText(activity.items.get(position).getAddress());

		bindItemListeners(v, position);

		return v;
	}
}
