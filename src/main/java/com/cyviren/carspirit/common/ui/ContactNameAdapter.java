/*
 * Adapter that lists contact names as strings, one inflated row each. Selection styling and
 * per-row listeners come from SelectableListAdapter helpers called during each bind.
 */
package com.cyviren.carspirit.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.ViewIds;

import java.util.List;

public class ContactNameAdapter extends SelectableListAdapter {
	
	protected Context context = null;
	protected List<String> items = null;

	public ContactNameAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// A new row is inflated only when there is no recycled view; otherwise the old row is
			// rebound.
			view = LayoutInflater.from(context).inflate(LayoutIds.item_contact_name, null);
		}
		TextView textView = (TextView)view.findViewById(ViewIds.textview_contact_name);
		textView.setText(items.get(position));
		
		// Style and listeners are reapplied on every bind because a recycled view may still carry
		// another position's state.
		updateItemStyle(view, textView, position);

		bindItemListeners(view, position);
		
		return view;
	}

}
