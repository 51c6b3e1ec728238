/*
 * Long-pressing the map stops any running location search, drops a single marker at that point and
 * asks the geocoder for its address. Until ReverseGeocodeResultListener answers, the screen shows
 * waiting text, has no selected item and keeps the set-destination button disabled.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.StringResources;

class MapLongClickListener implements BaiduMap.OnMapLongClickListener {
	MapLongClickListener(QuickNavigationMapActivity activity) {
		this.activity = activity;
	}

	final QuickNavigationMapActivity activity;

	@Override
	public void onMapLongClick(LatLng latLng) {
		activity.stopLocationSearch();

		// Removes earlier search markers so only the new pin remains.
		activity.baiduMap.clear();

		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(DrawableResources.icon_gcoding);

		MarkerOptions options = new MarkerOptions();
		options.position(latLng);
		options.icon(bitmap);

		activity.baiduMap.addOverlay(options);

		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
		activity.baiduMap.animateMapStatus(u);

		activity.setLocationProgressVisible(true);
		activity.titleView
				.setText(StringResources.title_wait_for_location_1);
		activity.detailView
				.setText(StringResources.title_wait_for_location_2);

		// Wait for the reverse geocoding result
		activity.mode = 2;

		// With the old results dropped, marker taps do nothing and the confirm button has no item
		// to send until the geocoder supplies one.
		activity.selectedPoiItem = null;
		activity.poiResults = null;

		activity.searchInput.setText("");
		activity.searchInput
				.setHint(StringResources.common_searchbox_search_hint_text);

		// Stays disabled until a reverse geocoding result with no error arrives.
		activity.setDestinationButton.setEnabled(false);

		ReverseGeoCodeOption option = new ReverseGeoCodeOption();
		option.location(latLng);

		// Mode is already 2 at this point, which the result listener requires before it accepts
		// the answer.
		activity.geoCoder.reverseGeoCode(option);
	}
}
