// Stand-in for the Baidu map SDK: coordinate conversion to BD-09 (COMMON = GCJ-02 input, converted by the published formula).
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;

public class CoordinateConverter {
    public enum CoordType { COMMON }

    private LatLng coord;

    public CoordinateConverter from(CoordType type) { return this; }

    public CoordinateConverter coord(LatLng coord) { this.coord = coord; return this; }

    public LatLng convert() {
        if (coord == null) return null;
        double[] bd = Places.toBd(coord.latitude, coord.longitude);
        return new LatLng(bd[0], bd[1]);
    }
}
