/*
 * Zoom-out button handler. It re-enables the zoom-in button, disables itself once the map is
 * within one level of its minimum zoom, and animates one zoom step out.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.cyviren.carspirit.common.ViewIds;

class ZoomOutClickListener implements View.OnClickListener {
	ZoomOutClickListener(QuickNavigationMapActivity activity) {
		this.activity = activity;
	}

	final QuickNavigationMapActivity activity;

	@Override
	public void onClick(View v) {

		View btnZoomIn = activity
				.findViewById(ViewIds.imagebutton_zoom_in);

		btnZoomIn.setEnabled(true);

		MapStatus status = activity.baiduMap.getMapStatus();
		// The zoom is checked before this step applies: with a minimum of 3, a current zoom of 4
		// disables the button, since this step ends at the limit.
		if (status.zoom <= activity.baiduMap.getMinZoomLevel() + 1.0f) {
			v.setEnabled(false);
		}

		MapStatusUpdate u = MapStatusUpdateFactory.zoomOut();
		activity.baiduMap.animateMapStatus(u);
	}
}
