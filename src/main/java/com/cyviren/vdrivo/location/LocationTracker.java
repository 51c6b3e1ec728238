/*
 * Tracks the device's position, city and street address through a Baidu LocationClient and keeps
 * the last values in default SharedPreferences. start loads the saved values, registers
 * LocationReceiver, starts the client and requests a fix. LocationReceiver then writes location,
 * city and address into the package-private fields, calls saveLocation and calls
 * onLocationReceived, which marks the tracker started and notifies the pending listener. Getters
 * answer from these cached fields, refreshing them from the client's last known fix.
 */
package com.cyviren.vdrivo.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.navigation.poi.PoiSearchProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the current location with the Baidu location client.
 */
public class LocationTracker {

    /**
     * Context of the service.
     */
    private Context context = null;

    /**
     * Current location.
     */
    GeoPoint location = null;

    /**
     * Current city.
     */
    String city = "";

    /**
     * Current street address.
     */
    String address = "";

    /**
     * Navigator implementation.
     */
    private PoiSearchProvider navigator = null;

    /**
     * Whether the service is running.
     */
    private boolean started = false;

    /**
     * Application notification listeners.
     */
    private List<LocationReadyListener> listeners = null;

    /**
     * Location listener to be notified on the next location update event.
     */
    private LocationReadyListener pendingListener = null;

    /**
     * A flag of whether to use a test location provider instead of BaiduLocationClient.
     */
    private boolean useTestProvider = false;

    /**
     * Test location provider.
     */
    private TestLocationProvider testLocationProvider = null;

    /**
     * Baidu location API instance.
     */
    private LocationClient locationClient = null;
    /**
     * Created once, so the same object is registered in startClient and unregistered in stop.
     */
    private BDLocationListener locationCallback = new LocationReceiver(this);

    /**
     * Constructor.
     *
     * @param context Context of the service.
     */
    public LocationTracker(Context context,
                           PoiSearchProvider navigator) {
        this.context = context;
        this.navigator = navigator;

        // Default location.
        this.location = new GeoPoint(22.537316, 114.067421);

        // The client is bound to the application context but not started here, so requestLocation
        // does nothing until start().
        locationClient = new LocationClient(this.context.getApplicationContext());
        listeners = new ArrayList<LocationReadyListener>();

        // useTestProvider keeps its false initializer, so testLocationProvider stays null and the
        // null checks in requestLocation and stop skip it.
        if (useTestProvider == true) {
            testLocationProvider = new TestLocationProvider(LocationManager.NETWORK_PROVIDER, this.context);
        }
    }

    /**
     * Saved values are loaded first so the getters have data before the first fix. The client is
     * started before requestLocation because that call does nothing on a client that has not
     * started.
     */
    public void start() {
        loadSavedLocation();
        startClient();
        requestLocation();
    }

    /**
     * pendingListener is not cleared, so after a later start() the same listener is notified
     * again. The values are saved last, so the final fix survives a restart.
     */
    public void stop() {
        locationClient.stop();
        locationClient.unRegisterLocationListener(locationCallback);
        listeners.clear();
        if (testLocationProvider != null) {
            testLocationProvider.release();
        }
        started = false;
        saveLocation();
    }

    public GeoPoint getCurrentLocation() {
        // Any answer to this request comes through LocationReceiver. The value returned is the
        // client's last known fix, or the cached point when there is none, and it is not saved
        // here.
        requestLocation();
        BDLocation sdkLocation = locationClient.getLastKnownLocation();
        if (sdkLocation != null) {
            location = new GeoPoint(
                    sdkLocation.getLatitude(),
                    sdkLocation.getLongitude());
        }

        return location;
    }

    public String getCurrentCity() {
        // A non-empty cached city is returned without a query. Otherwise, once the first callback
        // has set started, the last known fix fills city and address, and a new fix is requested
        // either way, so this call may still return "".
        if (city == null || city.isEmpty()) {
            if (started) {
                BDLocation sdkLocation = locationClient.getLastKnownLocation();
                if (sdkLocation != null) {
                    String city = sdkLocation.getCity();
                    String address = sdkLocation.getAddrStr();
                    if (city != null) {
                        this.city = resolveCity(sdkLocation.getCity());
                    }
                    if (address != null) {
                        this.address = sdkLocation.getAddrStr();
                    }
                }
            }
            requestLocation();
        }

        return city;
    }

    public String getCurrentAddress() {
        return address;
    }

    public void requestLocation() {
        if (testLocationProvider != null) {
            testLocationProvider.setTestLocation(31.266433, 121.500607);
        }

        if (locationClient.isStarted()) {
            locationClient.requestLocation();
        }
    }

    public void setListener(LocationReadyListener listener) {
        // Only one listener is held and a new call replaces it; it is not added to listeners and
        // stays set after notification, so it fires on each callback.
        this.pendingListener = listener;
    }

    private void startClient() {
        locationClient.registerLocationListener(locationCallback);

        LocationClientOption option = new LocationClientOption();
        // Fixes arrive in the gcj02 system, so location holds gcj02 values; setIsNeedAddress(true)
        // asks the client to supply the city and address that LocationReceiver reads.
        option.setCoorType("gcj02");
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    final void onLocationReceived() {
        // Set on the first callback even when it carried no fix; getCurrentCity reads the client's
        // last known fix only after this.
        started = true;
        if (pendingListener != null) {
            pendingListener.onLocationReady();
        }
    }

    private void loadSavedLocation() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Coordinates are kept as int millionths of a degree: the default 22537316 / 1E6 gives
        // 22.537316, the same point as the constructor's default.
        double lat = preferences.getInt("pref_current_latitude", 22537316) / 1E6;

        double lng = preferences.getInt("pref_current_longitude", 114067421) / 1E6;

        location = new GeoPoint(lat, lng);
        city = resolveCity(preferences.getString("pref_current_city", ""));
        address = preferences.getString("pref_current_address", "");
    }

    final void saveLocation() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        // getLatitudeE6 truncates, so 22.5373169 is saved as 22537316 and reloads as 22.537316.
        // commit writes synchronously.
        edit.putInt("pref_current_latitude", location.getLatitudeE6());
        edit.putInt("pref_current_longitude", location.getLongitudeE6());
        edit.putString("pref_current_city", city);
        edit.putString("pref_current_address", address);
        edit.commit();
    }

    String resolveCity(String location) {
        // Null or empty input yields "". When the text ends with the localized city string,
        // exactly one trailing character is removed.
        if (location == null || location.isEmpty()) {
            return "";
        }

        // Strip the trailing "city" suffix.
        if (location.endsWith(context.getString(StringResourceIds.city))) {
            location = location.substring(0, location.length() - 1);
        }

        if (location == null) {
            location = "";
        }

        return location;
    }
}
