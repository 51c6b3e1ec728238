/*
 * Keeps a reference to its owning navigation search as a PoiSearchCallback and declares no methods
 * of its own.
 */
package com.cyviren.vdrivo.a.voicenavigation;

import com.cyviren.vdrivo.navigation.poi.PoiSearchCallback;

class ChoiceCallback implements PoiSearchCallback {

  final VoiceNavigationSearch owner;

  ChoiceCallback(VoiceNavigationSearch parent) {
    this.owner = parent;
  }

}
