/*
 * Handles a tap on one row: selects that position in the adapter, which redraws the list, then
 * passes the position to the adapter's optional item callback.
 */
package com.cyviren.carspirit.common.ui;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

	ItemClickListener(SelectableListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.setSelectedPosition(position);
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(position);
		}
	}

	final SelectableListAdapter adapter;
	private final int position;
}
