package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

/**
 * Returns the typed text with the activity's current city rather than a picked suggestion.
 */
class SearchButtonClickListener implements View.OnClickListener {

	final QuickNavigationSearchDestinationActivity activity;
	
	SearchButtonClickListener(QuickNavigationSearchDestinationActivity a) {
		this.activity = a;
	}
	
	@Override
	public void onClick(View view) {
		this.activity.returnResult(activity.searchInput.getText().toString(), activity.currentCity);
	}
}
