/*
 * Click handler that restarts the current-location search on the map screen by calling
 * startLocationSearch.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	RefreshClickListener(QuickNavigationMapActivity activity) {
		this.activity = activity;
	}

	final QuickNavigationMapActivity activity;

	@Override
	public void onClick(View v) {
		activity.startLocationSearch();
	}
}
