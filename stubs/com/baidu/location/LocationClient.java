// Stand-in for the Baidu location SDK: fixes from Android's LocationManager (network provider in Battery_Saving mode, GPS only in
// Device_Sensors, both otherwise); city and address from the nearest place of the place data.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private BDLocation last;
    private boolean started;
    /** A requested locate is under way (answered after LOCATE_MS). */
    private boolean locating;
    private static final long LOCATE_MS = 1000;
    private final LocationListener updates = new LocationListener() {
        public void onLocationChanged(Location location) { deliver(toBD(location)); }

        public void onStatusChanged(String provider, int status, Bundle extras) {}

        public void onProviderEnabled(String provider) {}

        public void onProviderDisabled(String provider) {}
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener l) { if (!listeners.contains(l)) listeners.add(l); }

    public void unRegisterLocationListener(BDLocationListener l) { listeners.remove(l); }

    public void setLocOption(LocationClientOption option) { this.option = option; }

    private List<String> providers() {
        List<String> p = new ArrayList<String>();
        if (option.mode != LocationClientOption.LocationMode.Battery_Saving) p.add(LocationManager.GPS_PROVIDER);
        if (option.mode != LocationClientOption.LocationMode.Device_Sensors) p.add(LocationManager.NETWORK_PROVIDER);
        return p;
    }

    public void start() {
        if (started || manager == null) return;
        started = true;
        for (String p : providers()) {
            try {
                manager.requestLocationUpdates(p, 60000, 50, updates, Looper.getMainLooper());
            } catch (RuntimeException e) {
                // provider absent or permission refused: no fixes from it
            }
        }
    }

    public void stop() {
        if (!started) return;
        started = false;
        try { manager.removeUpdates(updates); } catch (RuntimeException e) { /* permission refused */ }
    }

    public boolean isStarted() { return started; }

    /**
     * Answers after a locate's time with the newest fix known then, as the SDK answers after it
     * locates; a request made while a locate runs is answered by that locate. With none known, the
     * next fix from the providers answers the request.
     */
    public int requestLocation() {
        if (!started) return 1;
        if (locating) return 0;
        locating = true;
        handler.postDelayed(new Runnable() {
            public void run() {
                locating = false;
                Location best = null;
                for (String p : providers()) {
                    try {
                        Location l = manager.getLastKnownLocation(p);
                        if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
                    } catch (RuntimeException e) {
                        // provider absent or permission refused
                    }
                }
                if (best != null) deliver(toBD(best));
            }
        }, LOCATE_MS);
        return 0;
    }

    public BDLocation getLastKnownLocation() { return last; }

    private BDLocation toBD(Location l) {
        BDLocation b = new BDLocation();
        b.latitude = l.getLatitude();
        b.longitude = l.getLongitude();
        if (option.needAddress) {
            Places.Place p = Places.nearest(b.latitude, b.longitude);
            if (p != null && Places.distance(b.latitude, b.longitude, p.lat, p.lng) < 100000) {
                b.city = p.city;
                b.address = (p.province.equals(p.city) ? "" : p.province) + p.city + p.district
                        + (Places.distance(b.latitude, b.longitude, p.lat, p.lng) < 500 ? p.street : "");
            }
        }
        return b;
    }

    private void deliver(BDLocation fix) {
        if (fix != null) last = fix;
        for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) l.onReceiveLocation(fix);
    }
}
