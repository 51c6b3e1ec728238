// Stand-in for the Baidu map SDK: the start and end of a hand-off to the Baidu map app.
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

public class NaviPara {
    public LatLng startPoint;
    public LatLng endPoint;
    public String startName;
    public String endName;
}
