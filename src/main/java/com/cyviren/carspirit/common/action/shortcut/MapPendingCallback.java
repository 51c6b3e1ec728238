package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.vdrivo.location.LocationReadyListener;

/**
 * Location-ready callback for the map screen. Only in mode 1, it detaches itself from the location
 * service, hides the progress indicator and hands the fetched location to initCurrentLocation.
 */
class MapPendingCallback implements LocationReadyListener {
	MapPendingCallback(QuickNavigationMapActivity activity) {
		this.activity = activity;
	}

	final QuickNavigationMapActivity activity;

	@Override
	public void onLocationReady() {

		// Only while waiting for the current location
		if (activity.mode == 1) {
			// Unregistering first means later location updates cannot trigger a second
			// initialisation.
			activity.locationService.setListener(null);
			activity.setLocationProgressVisible(false);

			activity.currentLocation = activity.locationService.getCurrentLocation();
			activity.initCurrentLocation();
		}
	}
}
