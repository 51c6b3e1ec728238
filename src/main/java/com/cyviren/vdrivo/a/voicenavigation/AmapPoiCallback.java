/*
 * Receives a POI list from a search provider, logs the time since the owner's recorded search
 * start, and hands the list to the owner's deliverResult, which accepts it only while a search is
 * still marked active.
 */
package com.cyviren.vdrivo.a.voicenavigation;

import android.os.SystemClock;

import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.navigation.poi.PoiListCallback;

import java.util.ArrayList;

class AmapPoiCallback implements PoiListCallback {

  final VoiceNavigationSearch owner;

  AmapPoiCallback(VoiceNavigationSearch parent) {
    this.owner = parent;
  }

  @Override
  public void onPoiList(ArrayList<SearchItem> result) {
    long elapsed = SystemClock.elapsedRealtime() - owner.searchStartTime;
    VLog.debug("VoiceLocationFinder", "AMAP has POI search result, elapsed time:"
        + elapsed);
    if (owner.deliverResult(result)) {
      VLog.debug("VoiceLocationFinder", "Use AMAP search result");
    }
  }

}
