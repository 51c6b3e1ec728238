/*
 * Tells the voice dial UI listener to show its items when the search dialog reports completion,
 * and does nothing when no listener is set.
 */
package com.cyviren.vdrivo.action.voicedial;

import com.cyviren.vdrivo.datasearch.SearchCompletionListener;

class SearchCompletionHandler implements SearchCompletionListener {

  final VoiceDialAction action;

  SearchCompletionHandler(VoiceDialAction action) {
    this.action = action;
  }

  @Override
  public void onCompleted() {
    if (action.listener != null) {
      action.listener.onShow();
    }
  }
}
