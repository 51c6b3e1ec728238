/*
 * Handles a tap on a built-in map point of interest. It stops location search, replaces the map
 * overlays with one marker at the point and makes that point the selected destination. The
 * destination carries its name and coordinates converted out of map space. The title shows the
 * name without the province prefix, the detail line is blanked and the map pans to the point.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.vdrivo.location.CoordinateUtils;
import com.cyviren.vdrivo.location.GeoPoint;

class MapPoiClickListener implements BaiduMap.OnMapClickListener {
	MapPoiClickListener(QuickNavigationMapActivity activity) {
		this.activity = activity;
	}

	final QuickNavigationMapActivity activity;

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		activity.stopLocationSearch();
		// Mode 4 is neither 1, 2 nor 3, so late location, reverse geocoding or POI search results
		// are dropped instead of overwriting this pick.
		activity.mode = 4;

		activity.selectedPoiItem = null;
		// Clearing the search results makes marker taps do nothing while this single pick is
		// shown.
		activity.poiResults = null;

		activity.baiduMap.clear();

		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(DrawableResources.icon_gcoding);

		MarkerOptions options = new MarkerOptions();
		options.position(poi.getPosition());
		options.icon(bitmap);

		activity.baiduMap.addOverlay(options);

		// Convert coordinates to GPS space
		GeoPoint coordinates = new GeoPoint(poi.getPosition().latitude,
				poi.getPosition().longitude);

		coordinates = CoordinateUtils.fromBaiduCoordinates(coordinates);
		String addressString = activity.stripProvincePrefix(poi.getName());

		// The address is empty, so the confirm result later carries an empty detail string.
		activity.selectedPoiItem = new SelectedLocation(activity, coordinates,
				addressString, "");

		activity.setDestinationButton.setEnabled(true);

		activity.searchInput.setText("");
		activity.searchInput
				.setHint(StringResources.common_searchbox_search_hint_text);

		activity.titleView.setText(activity.stripProvincePrefix(poi.getName()));
		activity.detailView.setText("");

		MapStatusUpdate u = MapStatusUpdateFactory
				.newLatLng(poi.getPosition());

		activity.baiduMap.animateMapStatus(u);

		return false;
	}

	/**
	 * Taps that do not hit a point of interest are ignored.
	 */
	@Override
	public void onMapClick(LatLng latLng) {
	}
}
