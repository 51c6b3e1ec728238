/*
 * Forwards a long press on one row to the adapter's optional long-click callback without changing
 * selection; returning true marks the press as handled, so no ordinary click follows it.
 */
package com.cyviren.carspirit.common.ui;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {

	ItemLongClickListener(SelectableListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		if (adapter.itemLongClickListener != null) {
			adapter.itemLongClickListener.onItemLongClick(position);
		}
		return true;
	}

	final SelectableListAdapter adapter;
	private final int position;
}
