/*
 * Starts a city POI search for the chosen name: resets speechDone, marks the owner as searching,
 * stamps the start time, clears the shown list and speaks a waiting prompt whose end
 * SpeakOverHandler handles.
 */
package com.cyviren.vdrivo.a.voicenavigation;

import android.os.SystemClock;

import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.datasearch.SearchItem;

import java.util.ArrayList;

class SearchTrigger implements StringCallback {

  final VoiceNavigationSearch owner;

  SearchTrigger(VoiceNavigationSearch parent) {
    this.owner = parent;
  }

  @Override
  public void onString(String item) {
    owner.speechDone = false;
    owner.markSearching();

    // The start is stamped before the search call because both POI callbacks subtract it to log
    // elapsed time.
    owner.searchStartTime = SystemClock.elapsedRealtime();
    owner.poiFinder.searchCity(owner.context, item, owner.baiduCallback);
    // Update UI - no content yet
    owner.listener.onResultsFilled(new ArrayList<SearchItem>());

    String prompt = owner.tts.getTtsResource().getTtsText(StringResourceIds.tts_wait_for_poi_search,
        item);
    owner.tts.startTTS(prompt, new SpeakOverHandler(this));
  }

}
