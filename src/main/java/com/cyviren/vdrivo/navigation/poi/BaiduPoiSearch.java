/*
 * Runs keyword POI searches within a city through Baidu's PoiSearch, and the results arrive
 * asynchronously through BaiduPoiResultListener. The Baidu search object is created on the first
 * searchCity and kept until release destroys it; a later searchCity creates a new one. The city
 * defaults to the location service's current city with the city suffix added, but a city named in
 * the keyword itself replaces it.
 */
package com.cyviren.vdrivo.navigation.poi;

import android.content.Context;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.location.LocationServiceBase;

public class BaiduPoiSearch extends PoiSearchProvider
{
    private PoiSearch poiSearch = null;
    /**
     * Package-private so the listener can read it; each searchCity overwrites it, so with
     * overlapping searches every result goes to the latest callback.
     */
    PoiListCallback resultCallback = null;
    private PoiSearchCallback searchCallback = null;
    private boolean enabled = true;
    /**
     * Kept for currentCity's resource strings and for the listener's ShareItem construction.
     */
    Context context2 = null;

    public BaiduPoiSearch(Context context, LocationServiceBase locationInfo)
    {
        super(context, locationInfo);
        this.context2 = context;
    }

    @Override
    public synchronized void searchNearby(Context context, String keyword, PoiSearchCallback callback)
    {
    }

    @Override
    public synchronized void searchCity(Context this_init, String keyword, PoiListCallback resultCallback)
    {
        if (poiSearch == null)
        {
            initSearch();
        }

        String current_city = currentCity();

        VLog.debug("BaiDuPoiSearch", "current city: " + current_city);

        // Stored before the request is sent, so the listener finds it when the result comes back.
        this.resultCallback = resultCallback;

        String city = current_city;
        String[] search = parseCityName(this_init, keyword);
        if (search != null)
        {
            // Only a parsed city longer than one character is used; a keyword that starts with the
            // city marker parses to an empty city, and the current city is kept.
            if (search[0].length() > 1)
            {
                city = search[0];
            }
        }

        VLog.debug("BaiDuPoiSearch", "search city: " + city);

        PoiCitySearchOption option = new PoiCitySearchOption();
        option.city(city);
        // The whole keyword is sent, including any province or city prefix, not just the parsed
        // remainder.
        option.keyword(keyword);
        // Only the first page of results is requested.
        option.pageNum(0);
        poiSearch.searchInCity(option);
    }

    @Override
    public void release()
    {
        if (poiSearch != null)
        {
            poiSearch.destroy();
            // Nulling the field makes the next searchCity build a fresh search object.
            poiSearch = null;
        }
    }

    private String currentCity()
    {
        String current_city = locationInfo.getCurrentCity();
        // The suffix is added only when it is missing, so a name that already ends in it is not
        // doubled; a null or empty city is returned unchanged.
        if (current_city != null && !current_city.isEmpty() && !current_city.contains(context2.getString(StringResourceIds.city)))
        {
            current_city += context2.getString(StringResourceIds.city);
        }
        return current_city;
    }

    private synchronized boolean initSearch()
    {
        VLog.debug("BaiDuPoiSearch", "setupBMapManager");

        if (poiSearch == null)
        {
            poiSearch = PoiSearch.newInstance();
            OnGetPoiSearchResultListener listener = new BaiduPoiResultListener(this);
            poiSearch.setOnGetPoiSearchResultListener(listener);
        }

        return true;
    }

    // Splits "<province><city><rest>" or "<city><rest>" into {city, rest}; null if no city is named.
    private String[] parseCityName(Context context, String keyword)
    {
        // A split limit of 2 leaves later markers inside the remainder. With province marker P and
        // city marker C, "xPyCz" gives {"y","z"} and "yCz" gives {"y","z"}; "xPy" gives null,
        // because once P is found the city-only form is not tried.
        String[] ss = keyword.split(context.getString(StringResourceIds.province), 2);
        String city = null;
        String poi = null;
        if (ss.length > 1)
        {
            String[] temp = ss[1].split(context.getString(StringResourceIds.city), 2);
            if (temp.length > 1)
            {
                city = temp[0];
                poi = temp[1];
            }
        }
        else
        {
            ss = keyword.split(context.getString(StringResourceIds.city), 2);
            if (ss.length > 1)
            {
                city = ss[0];
                poi = ss[1];
            }
        }

        if (city != null)
        {
            ss = new String[]
                    {city,poi};
            return ss;
        }
        return null;
    }
}
