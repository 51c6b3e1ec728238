/*
 * PoiSearchCallback bound to a navigation search and a destination text; onResultsReady passes it
 * to searchNearby along with that same text.
 */
package com.cyviren.vdrivo.a.voicenavigation;

import com.cyviren.vdrivo.navigation.poi.PoiSearchCallback;

class DestinationCallback implements PoiSearchCallback {

  final VoiceNavigationSearch owner;
  private final String destination;

  DestinationCallback(VoiceNavigationSearch parent, String destination) {
    this.owner = parent;
    this.destination = destination;
  }

}
