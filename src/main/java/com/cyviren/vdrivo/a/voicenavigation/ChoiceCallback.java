package com.cyviren.vdrivo.a.voicenavigation;

import com.cyviren.vdrivo.navigation.poi.NearbySearchListener;

/**
 * Nearby-search listener tied to the navigation search that created it.
 */
class ChoiceCallback implements NearbySearchListener {

  final VoiceNavigationSearch owner;

  ChoiceCallback(VoiceNavigationSearch parent) {
    this.owner = parent;
  }

}
