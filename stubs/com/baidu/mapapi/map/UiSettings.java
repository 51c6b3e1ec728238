// Stand-in for the Baidu map SDK: gesture settings of the map view.
package com.baidu.mapapi.map;

public class UiSettings {
    boolean zoomGestures = true;

    public void setZoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; }
}
