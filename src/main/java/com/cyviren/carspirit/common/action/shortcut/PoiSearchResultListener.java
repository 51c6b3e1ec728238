/*
 * Receives POI search results for the map screen. Whatever the outcome, it hides the search
 * progress and shows the map, but it only acts further while mode is 3. On success it redraws one
 * marker per result up to the icon count, highlights the first result, zooms to it and makes it
 * the selected destination. A missing or not-found result returns quietly, while other errors or a
 * null POI list show a no-result toast.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;

class PoiSearchResultListener implements OnGetPoiSearchResultListener {

	PoiSearchResultListener(QuickNavigationMapActivity activity) {
		this.activity = activity;
	}

	final QuickNavigationMapActivity activity;

	@Override
	public void onGetPoiResult(PoiResult result) {

		// Done before the mode check, so the map reappears even when a stale result arrives after
		// the user moved on.
		activity.searchProgress.setVisibility(View.GONE);
		activity.mapView.setVisibility(View.VISIBLE);

		// Only while a search is running
		if (activity.mode != 3) {
			return;
		}

		activity.setLocationProgressVisible(false);
		activity.findViewById(ViewIds.linearlayout_bottom_bar).setVisibility(
				View.VISIBLE);

		// Not-found leaves the previous markers and selection in place with no message.
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {

			return;
		}

		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			if (result.getAllPoi() != null) {
				activity.baiduMap.clear();

				activity.selectedIndex = 0;
				activity.poiResults = result.getAllPoi();

				// Results beyond the icon table get no marker: with, say, 10 icons and 15 results,
				// only the first 10 are drawn, though all 15 stay in poiResults.
				int iconCount = Math.min(
						QuickNavigationMapActivity.poiIconResIds.length,
						activity.poiResults.size());

				for (int i = 0; i < iconCount; ++i) {
					PoiInfo poi = activity.poiResults.get(i);

					MarkerOptions markerOptions = new MarkerOptions()
							.position(poi.location)
							.icon(BitmapDescriptorFactory
									.fromResource(QuickNavigationMapActivity.poiIconResIds[i]))
							.zIndex(i);

					// The selected marker swaps to its highlight icon and takes zIndex iconCount,
					// above every other marker, whose zIndex is at most iconCount - 1.
					if (i == activity.selectedIndex) {
						markerOptions.icon(
								BitmapDescriptorFactory
										.fromResource(QuickNavigationMapActivity.poiHighlightIconResIds[i]))
								.zIndex(iconCount);
					}

					activity.baiduMap.addOverlay(markerOptions);
				}

				// Centres on the first result at zoom level 16.
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(
						activity.poiResults.get(0).location,
						16.0f);

				activity.baiduMap.animateMapStatus(u);

				activity.titleView.setText(activity
						.stripProvincePrefix(activity.poiResults.get(0).name));
				activity.detailView.setText(activity.poiResults.get(0).address);
				// The first result becomes the confirmable selection, matching selectedIndex 0 and
				// the highlighted marker.
				activity.selectedPoiItem = activity.toPoiItem(activity.poiResults
						.get(0));

				activity.setDestinationButton.setEnabled(true);
				return;
			}
		}

		// Else show no results

		Toast.makeText(
				activity,
				activity.getString(StringResources.title_poi_no_result),
				Toast.LENGTH_LONG).show();
		return;
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}
}
