/*
 * Receives a POI list from the Baidu provider, which is the listener startPoiSearch passes to
 * searchCity. It logs the time since the search started and offers the list to
 * PoiSearchFinder.deliverResults. A second log line is written only when the finder accepts the
 * list.
 */
package com.cyviren.vdrivo.action.smslocation;

import android.os.SystemClock;

import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.navigation.poi.PoiListCallback;

import java.util.ArrayList;

class BaiduResultListener implements PoiListCallback
{
    final PoiSearchFinder outer;

    BaiduResultListener(PoiSearchFinder outer)
    {
        super();
        this.outer = outer;
    }

    @Override
    public void onPoiList(ArrayList<SearchItem> candidates)
    {
        // Milliseconds since startPoiSearch recorded searchStartTime.
        long elapsed = SystemClock.elapsedRealtime() - outer.searchStartTime;
        VLog.debug("SmsLocationFinder", "BAIDU has POI search result, elapsed time:" + elapsed);
        // No AMAP search is started, so this result is delivered at once.
        if (outer.deliverResults(candidates))
        {
            VLog.debug("SmsLocationFinder", "Use BAIDU result");
        }
    }
}
