package com.cyviren.vdrivo.location;

import android.content.Context;

import com.cyviren.vdrivo.navigation.poi.PoiSearchProvider;

/**
 * Base class for location service providers.
 */
public abstract class LocationServiceBase {

    /**
     * Context of the location service.
     */
    protected Context context = null;

    /**
     * Location tracker.
     */
    protected LocationTracker locationService = null;

    /**
     * Application notification listener.
     */
    protected LocationReadyListener listener = null;

    /**
     * Navigator implementation.
     */
    protected PoiSearchProvider navigator = null;

    /**
     * Constructor.
     *
     * @param context Context of the service.
     */
    public LocationServiceBase(Context context) {
        this.context = context;
    }

    /**
     * Starts location-tracking operations.
     */
    public void start() {
        if (locationService != null) {
            locationService.start();
        }
    }

    /**
     * Stops location-tracking operations.
     */
    public void stop() {
        if (locationService != null) {
            // The tracker is kept, so a later start() tracks again and the methods below still
            // answer from it.
            locationService.stop();
        }
    }

    /**
     * @return Navigator implementation.
     */
    public PoiSearchProvider getNavigator() {
        return navigator;
    }

    /**
     * @return The most recent known location.
     */
    public GeoPoint getCurrentLocation() {
        // Requires a tracker: unlike city and address, this method, setListener and
        // requestLocation do not check for null.
        GeoPoint loc = locationService.getCurrentLocation();
        return loc;
    }

    /**
     * @return Current city.
     */
    public String getCurrentCity() {
        // Returns "" when no tracker exists.
        return (locationService == null) ? "" : locationService.getCurrentCity();
    }

    /**
     * @return Current street address.
     */
    public String getCurrentAddress() {
        return (locationService == null) ? "" : locationService.getCurrentAddress();
    }

    /**
     * Sets location change listener.
     *
     * @param listener Location change listener.
     */
    public void setListener(LocationReadyListener listener) {
        // The listener is kept here and also handed to the tracker, which notifies it on every
        // location update.
        this.listener = listener;
        locationService.setListener(listener);
    }

    /**
     * Initiates a location query.
     */
    public void requestLocation() {
        locationService.requestLocation();
    }
}
