/*
 * When the waiting prompt ends, sets speechDone and, if results have already arrived, reads them
 * out; otherwise deliverResult reads them out when they come.
 */
package com.cyviren.vdrivo.a.voicenavigation;

import com.cyviren.tts.TTS;

class SpeakOverHandler implements TTS.OnSpeakOverListener {

  final SearchTrigger trigger;

  SpeakOverHandler(SearchTrigger origin) {
    trigger = origin;
  }

  @Override
  public void onSpeakOver() {
    trigger.owner.speechDone = true;
    if (!trigger.owner.searching) {
      trigger.owner.promptResults();
    } // otherwise, it displays results

  }
}
