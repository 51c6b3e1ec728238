/*
 * Marker tap handler that selects the POI search result whose location equals the tapped marker's
 * position. It always consumes the tap.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
	MarkerClickListener(QuickNavigationMapActivity activity) {
		this.activity = activity;
	}

	final QuickNavigationMapActivity activity;

	@Override
	public boolean onMarkerClick(Marker marker) {
		// A single picked marker has no search results behind it
		if (activity.poiResults == null) {
			return true;
		}

		// The first exact position match wins; if none matches, the tap changes nothing.
		for (int i = 0; i < activity.poiResults.size(); ++i) {
			if (activity.poiResults.get(i).location.equals(marker.getPosition())) {
				activity.selectPoi(i);
				break;
			}
		}

		return true;
	}

}
