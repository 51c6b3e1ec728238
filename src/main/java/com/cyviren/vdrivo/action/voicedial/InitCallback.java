/*
 * Finishes the voice dial action's initialization after the recognizer's own init reports back,
 * calling the base internal_init with the saved ActionInit whether or not that init succeeded.
 */
package com.cyviren.vdrivo.action.voicedial;

import com.cyviren.vdrivo.action.ActionInit;
import com.cyviren.voicerecognition.RecognizerController;

class InitCallback implements RecognizerController.IInitListener {

  final VoiceDialAction action;

  private final ActionInit callback;

  InitCallback(VoiceDialAction action, ActionInit callback) {
    this.action = action;
    this.callback = callback;
  }

  @Override
  public void onInitComplete(boolean isSuccess) {
    action.superInternalInit(callback);
  }
}
