// Stand-in for the Baidu map search SDK: reverse geocoding over the place data: the street address of the nearest place within 500 m,
// else the province, city and district of the nearest one.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.Delivery;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() { return new GeoCoder(); }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) { this.listener = listener; }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        Places.Place p = null;
        double[] g = null;
        if (option.location != null) {
            g = Places.fromBd(option.location.latitude, option.location.longitude);
            p = Places.nearest(g[0], g[1]);
        }
        if (p == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            boolean near = Places.distance(g[0], g[1], p.lat, p.lng) < 500;
            result.address = near ? p.fullAddress() : (p.province.equals(p.city) ? "" : p.province) + p.city + p.district;
        }
        Delivery.post(new Runnable() {
            public void run() { if (listener != null) listener.onGetReverseGeoCodeResult(result); }
        });
        return true;
    }

    public void destroy() { listener = null; }
}
