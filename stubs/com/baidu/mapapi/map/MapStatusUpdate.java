// Stand-in for the Baidu map SDK: a change of the map's centre and/or zoom (null fields and 0 steps leave it as is).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final LatLng target;
    final Float zoom;
    final int zoomBy;

    MapStatusUpdate(LatLng target, Float zoom, int zoomBy) { this.target = target; this.zoom = zoom; this.zoomBy = zoomBy; }
}
