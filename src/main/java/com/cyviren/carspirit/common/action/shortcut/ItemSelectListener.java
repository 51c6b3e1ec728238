package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.carspirit.common.ui.ItemLongClickCallback;

class ItemSelectListener implements ItemLongClickCallback {
	ItemSelectListener(QuickNavigationActionActivity activity) {
		this.activity = activity;
	}

	final QuickNavigationActionActivity activity;

	@Override
	public void onItemLongClick(int position) {

		// Enter edit mode once an item is selected
		activity.enterEditMode();

		// Select this item
		activity.itemViews.get(position).selected = true;
		// Redraws so the list picks up edit mode and the newly selected item.
		activity.adapter.notifyDataSetChanged();
	}

}
