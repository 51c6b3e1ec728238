/*
 * Opens the destination search screen from the map after stopping any location search, passing the
 * current search box text as input_text. The result comes back to the map activity under
 * searchRequestCode.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.content.Intent;
import android.view.View;

class SearchDestinationClickListener implements View.OnClickListener {
	SearchDestinationClickListener(QuickNavigationMapActivity activity) {
		this.activity = activity;
	}

	final QuickNavigationMapActivity activity;

	@Override
	public void onClick(View v) {

		activity.stopLocationSearch();

		Intent i = new Intent(activity,
				QuickNavigationSearchDestinationActivity.class);
		i.putExtra("input_text",
				activity.searchInput.getText().toString());

		activity.startActivityForResult(i, QuickNavigationMapActivity.searchRequestCode);
	}
}
