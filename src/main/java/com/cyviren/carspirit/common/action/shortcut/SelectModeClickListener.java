/*
 * Click handler that steps the map screen to the next POI search result through selectNextPoi.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

class SelectModeClickListener implements View.OnClickListener {

	SelectModeClickListener(QuickNavigationMapActivity activity) {
		this.activity = activity;
	}

	final QuickNavigationMapActivity activity;

	@Override
	public void onClick(View v) {
		activity.selectNextPoi();
	}
}
