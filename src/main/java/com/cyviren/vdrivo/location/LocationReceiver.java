/*
 * Receives fixes from the Baidu location client for a LocationTracker. It writes the point, city
 * and address straight into the tracker's fields, persists them, and then notifies the tracker.
 */
package com.cyviren.vdrivo.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.cyviren.utils.VLog;

class LocationReceiver implements BDLocationListener {

    final LocationTracker owner;

    LocationReceiver(LocationTracker owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveLocation(BDLocation sdkLocation) {
        VLog.debug("LocationTracker", "onReceiveLocation");
        // A null fix leaves the stored values untouched but still reaches onLocationReceived
        // below, so the tracker's started flag is set and its pending listener fires anyway.
        if (sdkLocation != null) {
            VLog.debug("LocationTracker", "current location: " +
                    sdkLocation.getLatitude() + ", " +
                    sdkLocation.getLongitude());
            owner.location = new GeoPoint(sdkLocation.getLatitude(), sdkLocation.getLongitude());

            String city = sdkLocation.getCity();
            String address = sdkLocation.getAddrStr();
            // A missing city or address keeps the previous value rather than blanking it.
            if (city != null) {
                owner.city = owner.resolveCity(sdkLocation.getCity());
            }
            if (address != null) {
                owner.address = sdkLocation.getAddrStr();
            }

            owner.saveLocation();
        }

        owner.onLocationReceived();
    }

}
