/*
 * Receives the geocoder's answer for a point picked by long press. Only in mode 2, it hides the
 * progress indicator. On success it turns the returned location and address into the selected
 * destination, enables the set-destination button and shows the address as the title. Forward
 * geocoding results are ignored.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.cyviren.vdrivo.location.CoordinateUtils;
import com.cyviren.vdrivo.location.GeoPoint;

class ReverseGeocodeResultListener implements OnGetGeoCoderResultListener {

	ReverseGeocodeResultListener(QuickNavigationMapActivity activity) {
		this.activity = activity;
	}

	final QuickNavigationMapActivity activity;

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

		// Only while waiting for a reverse geocoding result
		if (activity.mode != 2) {
			return;
		}

		// Hidden before the error check, so a failed lookup leaves the waiting text shown and the
		// button disabled.
		activity.setLocationProgressVisible(false);

		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}

		GeoPoint coordinates = new GeoPoint(result.getLocation().latitude,
				result.getLocation().longitude);

		// Convert to normal coordinates
		coordinates = CoordinateUtils.fromBaiduCoordinates(coordinates);

		// The same stripped address serves as the selection's name and as the title, while the
		// selection's address and the detail line stay empty.
		String addressString = activity.stripProvincePrefix(result.getAddress());

		activity.selectedPoiItem = new SelectedLocation(activity, coordinates,
				addressString, "");

		activity.setDestinationButton.setEnabled(true);

		activity.titleView.setText(addressString);
		activity.detailView.setText("");

	}

}
