/*
 * Base list adapter that remembers one selected row and colours it. Its protected helpers let a
 * row attach tap and long-press handlers (bindItemListeners) and get the selected or unselected
 * look (updateItemStyle). A tap stores the row's position and triggers a redraw, so every visible
 * row is restyled. getItem and getItemId return fixed placeholders, so callers work with positions
 * only.
 */
package com.cyviren.carspirit.common.ui;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

public abstract class SelectableListAdapter extends BaseAdapter {

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Notifying redraws all rows, so the previously selected row is restyled as unselected.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;

		notifyDataSetChanged();
	}

	public void setOnItemClickListener(ItemClickCallback listener) {
		itemClickListener = listener;
	}

	public void setOnItemLongClickListener(ItemLongClickCallback listener) {
		itemLongClickListener = listener;
	}

	protected void updateItemStyle(View itemView, TextView textView,
			int position) {
		if (selectedPosition == position) {
			applySelectedStyle(itemView, textView);
		} else {
			applyUnselectedStyle(itemView, textView);
		}
	}

	protected void applySelectedStyle(View itemView, TextView textView) {
		itemView.setBackgroundColor(0xffd4bf9f);
		textView.setTextColor(0xffffffff);
	}

	/**
	 * Background 0 is fully transparent, so the unselected row shows whatever is behind it.
	 */
	protected void applyUnselectedStyle(View itemView, TextView textView) {
		itemView.setBackgroundColor(0);
		textView.setTextColor(0xff808080);
	}

	protected void bindItemListeners(View itemView, int position) {
		itemView.setOnClickListener(new ItemClickListener(this, position));
		itemView.setOnLongClickListener(new ItemLongClickListener(this,
				position));
	}

	/**
	 * -1 means no row is selected.
	 */
	protected int selectedPosition = -1;
	protected ItemClickCallback itemClickListener = null;
	protected ItemLongClickCallback itemLongClickListener = null;
}
