/*
 * Logs the time since owner.searchStartTime, which SearchTrigger stamps before it starts the city
 * search with this callback, then offers the list to deliverResult.
 */
package com.cyviren.vdrivo.a.voicenavigation;

import android.os.SystemClock;

import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.navigation.poi.PoiListCallback;

import java.util.ArrayList;

class BaiduPoiCallback implements PoiListCallback {

  final VoiceNavigationSearch owner;

  BaiduPoiCallback(VoiceNavigationSearch parent) {
    this.owner = parent;
  }

  @Override
  public void onPoiList(ArrayList<SearchItem> result) {
    long elapsed = SystemClock.elapsedRealtime() - owner.searchStartTime;
    VLog.debug("VoiceLocationFinder", "BAIDU has POI search result, elapsed time:"
        + elapsed);

    // No AMAP search is started, so the Baidu result is delivered at once.
    if (owner.deliverResult(result)) {
      // deliverResult returns false once searching has been cleared, for example by onStop or an
      // earlier delivery, so nothing is logged then.
      VLog.debug("VoiceLocationFinder", "Use BAIDU result");
    }
  }

}
