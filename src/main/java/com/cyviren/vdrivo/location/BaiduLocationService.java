package com.cyviren.vdrivo.location;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.cyviren.vdrivo.navigation.poi.BaiduPoiSearch;

/**
 * A LocationServiceBase implementation that uses Baidu 3rd party APIs.
 */
public class BaiduLocationService extends LocationServiceBase {

    /**
     * Constructor.
     *
     * @param context Context of the service.
     */
    public BaiduLocationService(Context context) {
        super(context);
        // The navigator is built first because the tracker takes it as an argument.
        navigator = new BaiduPoiSearch(this.context.getApplicationContext(), this);
        locationService = new LocationTracker(this.context, navigator);
    }

    @Override
    public void start() {
        // The map SDK is initialized with the application context before the tracker starts, on
        // every start() call.
        SDKInitializer.initialize(this.context.getApplicationContext());
        super.start();
    }

    @Override
    public void stop() {
        super.stop();
    }
}
