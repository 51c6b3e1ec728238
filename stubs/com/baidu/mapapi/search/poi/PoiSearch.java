// Stand-in for the Baidu map search SDK: city POI search over the place data (Places), ten results a page, locations in BD-09.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Delivery;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() { return new PoiSearch(); }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) { this.listener = listener; }

    public boolean searchInCity(PoiCitySearchOption option) {
        final PoiResult result = new PoiResult();
        List<Places.Place> found = Places.search(option.city, option.keyword);
        // Pages hold a fixed ten places, as no page capacity can be set here, unlike the SDK's
        // search option.
        int from = option.pageNum * 10;
        if (from >= found.size()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.pois = new ArrayList<PoiInfo>();
            for (Places.Place p : found.subList(from, Math.min(from + 10, found.size()))) {
                PoiInfo info = new PoiInfo();
                info.name = p.name;
                info.address = p.city + p.district + p.street;
                info.city = p.city;
                double[] bd = Places.toBd(p.lat, p.lng);
                info.location = new LatLng(bd[0], bd[1]);
                result.pois.add(info);
            }
        }
        Delivery.post(new Runnable() {
            public void run() { if (listener != null) listener.onGetPoiResult(result); }
        });
        return true;
    }

    public void destroy() { listener = null; }
}
