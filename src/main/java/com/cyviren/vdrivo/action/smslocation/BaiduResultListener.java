package com.cyviren.vdrivo.action.smslocation;

import android.os.SystemClock;
import android.util.Log;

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
        long elapsed = SystemClock.elapsedRealtime() - outer.searchStartTime;
        VLog.debug("SmsLocationFinder", "BAIDU has POI search result, elapsed time:" + elapsed);
        // Past the 5-second window, the result is delivered at once.
        if (elapsed > 5000)
        {
            VLog.debug("SmsLocationFinder", "AMAP timeout");
            if (outer.deliverResults(candidates))
            {
                VLog.debug("SmsLocationFinder", "Use BAIDU result");
            }
        }
        else
        {
            // give the AMAP search the rest of the 5 seconds before using this result
            try
            {
                VLog.debug("SmsLocationFinder", "Waiting for AMAP result");
                // Blocks the calling thread for the rest of the window: a reply at 1200 ms sleeps
                // 3800 ms. If another result was delivered meanwhile, this one is dropped.
                Thread.sleep(5000 - elapsed);
                if (outer.deliverResults(candidates))
                {
                    VLog.debug("SmsLocationFinder", "Use BAIDU result");
                }
            }
            catch (InterruptedException e)
            {
                VLog.error("SmsLocationFinder", Log.getStackTraceString(e));
            }
        }

    }
}
