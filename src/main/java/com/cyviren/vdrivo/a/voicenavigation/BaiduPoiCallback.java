package com.cyviren.vdrivo.a.voicenavigation;

import android.os.SystemClock;
import android.util.Log;

import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.navigation.poi.PoiListListener;

import java.util.ArrayList;

class BaiduPoiCallback implements PoiListListener {

  final VoiceNavigationSearch owner;

  BaiduPoiCallback(VoiceNavigationSearch parent) {
    this.owner = parent;
  }

  @Override
  public void onPoiList(ArrayList<SearchItem> result) {
    long elapsed = SystemClock.elapsedRealtime() - owner.searchStartTime;
    VLog.debug("VoiceLocationFinder", "BAIDU has POI search result, elapsed time:"
        + elapsed);

    // Baidu results wait until 5000 ms after the search started so an AMAP result, if any, can
    // win. Example: arriving at 1200 ms, it sleeps 3800 ms first.
    if (elapsed > 5000) {
      VLog.debug("VoiceLocationFinder", "AMAP timeout");
      if (owner.deliverResult(result)) {
        VLog.debug("VoiceLocationFinder", "Use BAIDU result");
      }
    } else {
      try {
        VLog.debug("VoiceLocationFinder", "Waiting for AMAP result");
        // Blocks the calling thread; on interrupt the result is never delivered.
        Thread.sleep(5000 - elapsed);
        if (owner.deliverResult(result)) {
          VLog.debug("VoiceLocationFinder", "Use BAIDU result");
        }
      } catch (InterruptedException e) {
        VLog.error("VoiceLocationFinder", Log.getStackTraceString(e));
      }
    }
  }

}
