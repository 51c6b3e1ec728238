/*
 * Receives a POI list from the AMAP provider and logs how long it took since the search started.
 * It then hands the list to PoiSearchFinder.deliverResults. The second log line is written only
 * when the finder accepts this list.
 */
package com.cyviren.vdrivo.action.smslocation;

import android.os.SystemClock;

import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.navigation.poi.PoiListCallback;

import java.util.ArrayList;

class AmapResultListener implements PoiListCallback
{
    final PoiSearchFinder outer;

    AmapResultListener(PoiSearchFinder outer)
    {
        super();
        this.outer = outer;
    }

    @Override
    public void onPoiList(ArrayList<SearchItem> candidates)
    {
        // searchStartTime comes from the same elapsedRealtime clock in startPoiSearch, so elapsed
        // is in milliseconds.
        long elapsed = SystemClock.elapsedRealtime() - outer.searchStartTime;
        VLog.debug("SmsLocationFinder",
                "AMAP has POI search result, elapsed time:" + elapsed);
        if (outer.deliverResults(candidates))
        {
            VLog.debug("SmsLocationFinder", "Use AMAP search result");
        }
    }
}
