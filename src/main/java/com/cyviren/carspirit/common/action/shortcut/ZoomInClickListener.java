/*
 * Zoom-in button handler. It re-enables the zoom-out button, disables itself once the map is
 * within one level of its maximum zoom, and animates one zoom step in.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.cyviren.carspirit.common.ViewIds;

class ZoomInClickListener implements View.OnClickListener {
	ZoomInClickListener(QuickNavigationMapActivity activity) {
		this.activity = activity;
	}

	final QuickNavigationMapActivity activity;

	@Override
	public void onClick(View v) {

		View btnZoomOut = activity
				.findViewById(ViewIds.imagebutton_zoom_out);

		btnZoomOut.setEnabled(true);

		MapStatus status = activity.baiduMap.getMapStatus();
		// The zoom is checked before this step applies: with a maximum of 21, a current zoom of 20
		// disables the button, since this step ends at the limit.
		if (status.zoom >= activity.baiduMap.getMaxZoomLevel() - 1.0f) {
			v.setEnabled(false);
		}

		MapStatusUpdate u = MapStatusUpdateFactory.zoomIn();
		activity.baiduMap.animateMapStatus(u);
	}
}
