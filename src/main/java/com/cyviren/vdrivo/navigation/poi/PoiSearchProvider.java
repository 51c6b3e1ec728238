/*
 * Base for POI search back ends. It keeps the context and location service given at construction
 * for subclasses to read, and it declares city and nearby searches. release does nothing by
 * default; BaiduPoiSearch overrides it to destroy its Baidu search object.
 */
package com.cyviren.vdrivo.navigation.poi;

import android.content.Context;

import com.cyviren.vdrivo.location.LocationServiceBase;

public abstract class PoiSearchProvider
{
    protected LocationServiceBase locationInfo = null;
    protected Context context = null;
    protected PoiSearchHandle searchHandle = null;
    
    public PoiSearchProvider(Context context, LocationServiceBase locationInfo)
    {
        this.context = context;
        this.locationInfo = locationInfo;
    }
    
    public abstract void searchNearby(Context context, String keyword, PoiSearchCallback callback);
    public abstract void searchCity(Context context, String keyword, PoiListCallback callback);
    
    public void release()
    {
    }
}
