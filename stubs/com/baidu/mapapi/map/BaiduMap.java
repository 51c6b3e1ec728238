// Stand-in for the Baidu map SDK: the map's state (centre, zoom, markers, my location) and its listeners; MapView draws it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLongClickListener { void onMapLongClick(LatLng latLng); }

    final MapView view;
    final List<Marker> markers = new ArrayList<Marker>();
    final UiSettings uiSettings = new UiSettings();
    MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    MyLocationData myLocation;
    boolean myLocationEnabled;
    boolean buildings;
    OnMarkerClickListener markerClickListener;
    OnMapClickListener mapClickListener;
    OnMapLongClickListener mapLongClickListener;

    BaiduMap(MapView view) { this.view = view; }

    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }

    public void setOnMapClickListener(OnMapClickListener l) { mapClickListener = l; }

    public void setOnMapLongClickListener(OnMapLongClickListener l) { mapLongClickListener = l; }

    /**
     * Only stored: MapView never draws buildings.
     */
    public void setBuildingsEnabled(boolean enabled) { buildings = enabled; }

    public UiSettings getUiSettings() { return uiSettings; }

    public MapStatus getMapStatus() { return new MapStatus(status.target, status.zoom); }

    public float getMaxZoomLevel() { return 19f; }

    public float getMinZoomLevel() { return 3f; }

    /**
     * Jumps to the new centre and zoom at once, unlike the SDK, which animates the change; zoom is
     * clamped to this stub's 3 to 19 range.
     */
    public void animateMapStatus(MapStatusUpdate u) {
        float zoom = u.zoom != null ? u.zoom : status.zoom + u.zoomBy;
        status = new MapStatus(u.target != null ? u.target : status.target,
                Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), zoom)));
        view.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; view.invalidate(); }

    public void setMyLocationData(MyLocationData data) { myLocation = data; view.invalidate(); }

    public void clear() { markers.clear(); view.invalidate(); }

    public Marker addOverlay(MarkerOptions options) {
        Marker m = new Marker(options);
        markers.add(m);
        view.invalidate();
        return m;
    }
}
