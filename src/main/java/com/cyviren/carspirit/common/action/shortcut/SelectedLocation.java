/*
 * Destination picked on the map, holding coordinates, a display name and an address behind getters
 * only. ConfirmLocationClickListener sends these back as the screen's result.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.vdrivo.location.GeoPoint;

class SelectedLocation {

	final QuickNavigationMapActivity activity;

	public SelectedLocation(QuickNavigationMapActivity activity,
			GeoPoint coordinate, String name, String address) {

		this.activity = activity;

		// The defaults are overwritten straight away, so the stored values are exactly the
		// arguments.
		this.coordinate = null;
		this.name = "";
		this.address = "";

		this.coordinate = coordinate;
		this.name = name;
		this.address = address;
	}

	private GeoPoint coordinate;

	public GeoPoint getCoordinate() {
		return coordinate;
	}

	private String name;

	public String getName() {
		return name;
	}

	private String address;

	public String getAddress() {
		return address;
	}
}
