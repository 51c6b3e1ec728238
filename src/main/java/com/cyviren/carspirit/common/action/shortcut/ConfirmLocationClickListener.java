/*
 * Click handler that hands the chosen map location back to the caller. It packs the selected
 * item's name, address and coordinates into a result Intent, then finishes the activity.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyviren.vdrivo.location.GeoPoint;

class ConfirmLocationClickListener implements View.OnClickListener {
	ConfirmLocationClickListener(QuickNavigationMapActivity activity) {
		this.activity = activity;
	}

	final QuickNavigationMapActivity activity;

	@Override
	public void onClick(View v) {

		// Nothing happens until a location is picked; with no selection the screen stays open and
		// no result is set.
		if (activity.selectedPoiItem != null) {
			GeoPoint coordinates = activity.selectedPoiItem.getCoordinate();

			Intent i = new Intent();

			i.putExtra("address",
					activity.selectedPoiItem.getName());
			i.putExtra("detail",
					activity.selectedPoiItem.getAddress());
			// Microdegrees become degrees in a double: 39915000 / 1e6 gives 39.915.
			i.putExtra("latitude",
					coordinates.getLatitudeE6() / 1e6);
			i.putExtra("longitude",
					coordinates.getLongitudeE6() / 1e6);

			// The result must be set before finish() so the caller receives it.
			activity.setResult(Activity.RESULT_OK, i);
			activity.finish();
		}
	}

}
