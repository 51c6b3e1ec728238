package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

/**
 * Empties the search field and does not touch the suggestions list.
 */
class ClearButtonClickListener implements View.OnClickListener {

	final QuickNavigationSearchDestinationActivity activity;
	
	ClearButtonClickListener(QuickNavigationSearchDestinationActivity a) {
		this.activity = a;
	}
	@Override
	public void onClick(View view) {
		activity.searchInput.setText("");
	}
}
