/*
 * Lets the user pick a destination on a map and offer it for confirmation as a SelectedLocation.
 * onCreate needs the running service for the location source and the current address. It centres
 * the map there and offers that position at once, then starts a fresh location request whose
 * result arrives through MapPendingCallback. A keyword returned for searchRequestCode starts a
 * city POI search whose results fill poiResults; selectPoi and selectNextPoi then cycle through
 * them, drawing numbered markers and moving the map. Points are converted into Baidu coordinates
 * for the map and converted back before they are stored in a SelectedLocation.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.cyviren.carspirit.common.ConfigResources;
import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.location.BaiduLocationService;
import com.cyviren.vdrivo.location.CoordinateUtils;
import com.cyviren.vdrivo.location.GeoPoint;
import com.cyviren.vdrivo.location.LocationReadyListener;

import java.util.List;

// Activity to pick a location in map
public class QuickNavigationMapActivity extends Activity {

	/**
	 * Compared with requestCode in onActivityResult; only results carrying this code start a POI
	 * search.
	 */
	static int searchRequestCode = 5000; // request code of the search page
	/**
	 * Marker icons by result position, kept parallel to poiHighlightIconResIds; the length of 10
	 * caps how many results get markers.
	 */
	static final int poiIconResIds[] = {
		DrawableResources.b_poi_1,
		DrawableResources.b_poi_2,
		DrawableResources.b_poi_3,
		DrawableResources.b_poi_4,
		DrawableResources.b_poi_5,
		DrawableResources.b_poi_6,
		DrawableResources.b_poi_7,
		DrawableResources.b_poi_8,
		DrawableResources.b_poi_9,
		DrawableResources.b_poi_10,
	};
	static final int poiHighlightIconResIds[] = {
		DrawableResources.b_poi_1_hl,
		DrawableResources.b_poi_2_hl,
		DrawableResources.b_poi_3_hl,
		DrawableResources.b_poi_4_hl,
		DrawableResources.b_poi_5_hl,
		DrawableResources.b_poi_6_hl,
		DrawableResources.b_poi_7_hl,
		DrawableResources.b_poi_8_hl,
		DrawableResources.b_poi_9_hl,
		DrawableResources.b_poi_10_hl,
	};
	
	BaiduLocationService locationService = null;
	GeoPoint currentLocation = null; // current location
	
	private String currentCity = "";
	MapView mapView = null;
	TextView searchInput = null; // click it to show the "search" screen
	TextView titleView = null; // first line of address
	TextView detailView = null; // second line of address
	TextView setDestinationButton = null; // confirm the address selected
	/**
	 * Null while waiting for a location or before a search has answered; selectPoi and
	 * selectNextPoi do nothing then.
	 */
	List<PoiInfo> poiResults = null; // poi search results
	int selectedIndex = 0; // starts from 0
	ProgressBar searchProgress = null; // shown when map is not visible for seach
	
	/**
	 * Every method here that clears this also disables the confirm button, and every one that sets
	 * it enables the button, so confirm is usable only when there is something to confirm.
	 */
	SelectedLocation selectedPoiItem = null;
	
	BaiduMap baiduMap = null;
	private PoiSearch poiSearch = null; // truely search by key words
	GeoCoder geoCoder = null; // used for getting address of location
	
	/**
	 * Stays 0 only until onCreate runs startLocationSearch, which sets it to 1.
	 */
	int mode = 0; // 1: get my location, 3: get selected from search result
	
	// province names, chopped off the front of addresses
	private String[] provinces = null;
	
	//
	// Listener
	//
	
	// location ready to pick
	private LocationReadyListener locationListener = new MapPendingCallback(this);

	private OnGetPoiSearchResultListener poiSearchListener = new PoiSearchResultListener(this);

	private OnGetGeoCoderResultListener geoCoderListener = new ReverseGeocodeResultListener(this);
	
	private BaiduMap.OnMarkerClickListener markerClickListener = new MarkerClickListener(this);

	private BaiduMap.OnMapClickListener mapClickListener = new MapPoiClickListener(this);

	private BaiduMap.OnMapLongClickListener mapLongClickListener = new MapLongClickListener(this);

	//
	// Override
	//
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setTheme(android.R.style.Theme_Holo_Light_NoActionBar);
		setContentView(LayoutIds.activity_map);
		provinces = getResources().getStringArray(ConfigResources.array_china_province);
		
		VDrivoService vDrivo = VDrivoService.getInstance();
		if (vDrivo != null) {
			// The location source must be read before initViews, which centres the map on
			// currentLocation and reads the address from locationService.
			locationService = (BaiduLocationService)vDrivo.getBluetoothManager();
			currentLocation = locationService.getCurrentLocation();
			currentCity = locationService.getCurrentAddress();
		} else {
			// Without the service there is no location to centre the map on: the picker closes.
			finish();
			return;
		}
		
		// initViews already selects currentLocation; startLocationSearch then clears that
		// selection and disables confirm until a fresh fix arrives.
		initViews();
		startLocationSearch();

		// create poi search
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);

		// create geo coder
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
	}

	@Override
	protected void onPause() {
		// The map view must receive the activity's lifecycle calls to pause and resume its
		// rendering.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Detaching the listener first means a late location result won't reach this destroyed
		// activity. A picker that closed at once for want of the service has nothing to release.
		if (locationService != null) {
			locationService.setListener(null); // ignore result this is destroyed
			// Also turns off the my-location layer that initMap enabled.
			baiduMap.setMyLocationEnabled(false); // stop getting location
			
			poiSearch.destroy();
			geoCoder.destroy();
		}
		super.onDestroy();

		if (mapView != null) {
			// Released after super.onDestroy and nulled so the destroyed view is not used again.
			mapView.onDestroy();
			mapView = null;
		}
	}

	//
	// Init
	//
	
	private void initViews() {
		initMap();

		// back button
		findViewById(ViewIds.btn_back).setOnClickListener(new CloseClickListener(this));

		// search button
		searchInput = (TextView)findViewById(ViewIds.edittext_searchbox_search_input);
		// Not focusable, so tapping opens the search screen instead of editing text here.
		searchInput.setFocusable(false); // deny edit by this
		searchInput.setOnClickListener(new SearchDestinationClickListener(this));
		
		findViewById(ViewIds.imageview_searchbox_search_clean).setVisibility(View.GONE); // hide clean button
		findViewById(ViewIds.progressbar_map_search).setVisibility(View.GONE);

		// address

		titleView = (TextView)findViewById(ViewIds.textview_location_title);
		titleView.setText(stripProvincePrefix(currentCity));

		detailView = (TextView)findViewById(ViewIds.textview_location_detail);

		// next location
		((ImageView)findViewById(ViewIds.imageview_next_address)).setOnClickListener(new SelectModeClickListener(this));

		// confirm selected location
		setDestinationButton = (TextView)findViewById(ViewIds.textview_set_destination_btn);
		setDestinationButton.setOnClickListener(new ConfirmLocationClickListener(this));
		
		// move to current location
		findViewById(ViewIds.imageview_location).setOnClickListener(new RefreshClickListener(this));
		
		// zoom controls
		findViewById(ViewIds.imagebutton_zoom_in).setOnClickListener(new ZoomInClickListener(this));
		findViewById(ViewIds.imagebutton_zoom_out).setOnClickListener(new ZoomOutClickListener(this));
		
		searchProgress = (ProgressBar)findViewById(ViewIds.progressbar_search);
		
		initCurrentLocation();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		if (QuickNavigationMapActivity.searchRequestCode == requestCode &&
			resultCode == RESULT_OK &&
			data != null) {

			// While the POI search runs, the map and bottom bar are hidden behind searchProgress.
			searchProgress.setVisibility(View.VISIBLE);
			mapView.setVisibility(View.GONE);
			findViewById(ViewIds.linearlayout_bottom_bar).setVisibility(View.GONE);
			
			// a location selected from search page
			String input = data.getStringExtra("address");
			String city = data.getStringExtra("city");
			
			// Clearing the selection and disabling confirm keeps the previous location from being
			// confirmed while the search is pending.
			mode = 3; // mode 3: selected from search result
			selectedPoiItem = null;
			setDestinationButton.setEnabled(false);
			PoiCitySearchOption option = new PoiCitySearchOption();
			option.city(city);
			option.keyword(input);
			// The keyword and city are the "address" and "city" extras written by the search
			// screen's returnResult.
			poiSearch.searchInCity(option);
			searchInput.setText(input);
		}
	}
	
	//
	// Poi selection
	//
	
	final void selectNextPoi() {
		if (poiResults != null) {
			// Wraps around to the first result: with 4 results and index 3, newIndex 4 becomes 0.
			int newIndex = selectedIndex + 1;
			if (newIndex >= poiResults.size()) {
				newIndex = 0;
			}
			selectPoi(newIndex);
		}
	}

	void selectPoi(int index) {
		// Indexes at or past the end are ignored, and the current selection stays.
		if (poiResults == null || index >= poiResults.size()) {
			return;
		}
		
		// select the item
		selectedIndex = index;
		selectedPoiItem = toPoiItem(poiResults.get(index));
		setDestinationButton.setEnabled(true);
		titleView.setText(stripProvincePrefix(poiResults.get(index).name));
		detailView.setText(poiResults.get(index).address);

		// add markers
		baiduMap.clear();
		// At most 10 markers are drawn: with 15 results only positions 0 to 9 get one, and
		// selecting index 12 still updates the text and centres the map but highlights no marker.
		int totalCount = Math.min(poiIconResIds.length, poiResults.size());
		for (int i = 0; i < totalCount; i++) {
			PoiInfo item = poiResults.get(i);
			MarkerOptions markerOptions = new MarkerOptions()
					.position(item.location)
					.icon(BitmapDescriptorFactory.fromResource(poiIconResIds[i]))
					.zIndex(i);

			// highlight current index
			if (i == selectedIndex) {
				// The highlighted marker takes zIndex totalCount, above the others' 0 to
				// totalCount-1, so it is drawn on top.
				markerOptions.icon(BitmapDescriptorFactory.fromResource(poiHighlightIconResIds[i]))
				.zIndex(totalCount);
			}
			
			baiduMap.addOverlay(markerOptions);
		}
		
		// move to point
		MapStatusUpdate center = MapStatusUpdateFactory.newLatLng(poiResults.get(index).location);
		baiduMap.animateMapStatus(center);
	}
	
	//
	// init map
	//
	
	private void initMap() {
		mapView = (MapView)findViewById(ViewIds.bmapView);
		baiduMap = mapView.getMap();
		baiduMap.setOnMapLongClickListener(mapLongClickListener);
		baiduMap.setOnMarkerClickListener(markerClickListener);
		baiduMap.setBuildingsEnabled(true);
		baiduMap.setOnMapClickListener(mapClickListener);
		baiduMap.getUiSettings().setZoomGesturesEnabled(true);
		
		// set center on current location
		GeoPoint baiduPt = CoordinateUtils.toBaiduCoordinates(currentLocation);
		MapStatusUpdate center = MapStatusUpdateFactory.newLatLngZoom(new LatLng(baiduPt.getLatitude(), baiduPt.getLongitude()), 16F);
		baiduMap.animateMapStatus(center);
		// Enables the my-location layer that initCurrentLocation fills through setMyLocationData.
		baiduMap.setMyLocationEnabled(true);
	}
	
	final void initCurrentLocation() {
		// set center on current location
		GeoPoint baiduPt = CoordinateUtils.toBaiduCoordinates(currentLocation);
		LatLng point = new LatLng(baiduPt.getLatitude(), baiduPt.getLongitude());
		// Marks the current position on the my-location layer with an accuracy radius of 100.
		MyLocationData locData = (new MyLocationData.Builder())
				.accuracy(100f)
				.latitude(baiduPt.getLatitude())
				.longitude(baiduPt.getLongitude())
				.build();
		baiduMap.setMyLocationData(locData);
		
		MapStatusUpdate center = MapStatusUpdateFactory.newLatLng(point);
		baiduMap.animateMapStatus(center);
		
		String curAddress = stripProvincePrefix(locationService.getCurrentAddress());
		// Stores the service's own coordinates, not the converted baiduPt, and leaves the detail
		// line empty.
		selectedPoiItem = new SelectedLocation(this, currentLocation, curAddress, "");
		setDestinationButton.setEnabled(true);
		titleView.setText(curAddress);
		detailView.setText("");
	}
	
	SelectedLocation toPoiItem(PoiInfo poi) {
		// POI positions are in Baidu coordinates and are converted back, so the SelectedLocation
		// holds the service's coordinates like the one built in initCurrentLocation.
		GeoPoint point = new GeoPoint(poi.location.latitude, poi.location.longitude);
		return new SelectedLocation(this, CoordinateUtils.fromBaiduCoordinates(point), stripProvincePrefix(poi.name), poi.address);
	}

	//
	// Change to location getting mode
	//
	
	final void startLocationSearch() {
		setLocationProgressVisible(true);
		titleView.setText(StringResources.title_wait_for_location_1);
		detailView.setText(StringResources.title_wait_for_location_2);
		
		// prepare for getting current location
		mode = 1;
		// Drops the previous selection and results, so nothing stale can be confirmed or cycled
		// while waiting.
		selectedPoiItem = null;
		poiResults = null;
		searchInput.setText("");
		searchInput.setHint(StringResources.common_searchbox_search_hint_text);
		setDestinationButton.setEnabled(false);
		
		// get current location
		locationService.setListener(locationListener); // deliver the result to this activity
		// The result comes back through locationListener; stopLocationSearch detaches it again.
		locationService.requestLocation();

		// Removes markers left from a previous search.
		baiduMap.clear(); // clear all result
	}

	final void stopLocationSearch() {
		setLocationProgressVisible(false);
		titleView.setText(""); // clear 'wait for location' text
		detailView.setText("");
		// Once detached, further location results are ignored.
		locationService.setListener(null);
	}
	
	void setLocationProgressVisible(boolean visible) {
		if (visible) {
			// While locating, the spinner replaces the next-address button, so results cannot be
			// cycled.
			findViewById(ViewIds.imageview_next_address).setVisibility(View.GONE);
			findViewById(ViewIds.progressbar_location_search).setVisibility(View.VISIBLE);
		} else {
			findViewById(ViewIds.imageview_next_address).setVisibility(View.VISIBLE);
			findViewById(ViewIds.progressbar_location_search).setVisibility(View.GONE);
		}
	}
	
	//
	// utility
	//
	
	String stripProvincePrefix(String detailedAddress) {
		// Only the first matching province is removed: with "P" in the list, "PCity Road" becomes
		// "City Road", and an address without a listed prefix comes back unchanged.
		for (int i = 0; i < provinces.length; i++) {
			if (detailedAddress.startsWith(provinces[i])) {
				detailedAddress = detailedAddress.replaceFirst(provinces[i], "");
				break;
			}
		}
		return detailedAddress;
	}

}
