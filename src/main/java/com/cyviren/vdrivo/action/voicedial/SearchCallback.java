package com.cyviren.vdrivo.action.voicedial;

import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.SearchListener2;

/**
 * Forwards dialog events to the action's UI listener when one is set.
 */
class SearchCallback implements SearchListener2 {

  final VoiceDialAction action;

  SearchCallback(VoiceDialAction action) {
    this.action = action;
  }

  @Override
  public void onStart() {}

  @Override
  public void onStop() {}

  @Override
  public void onEmpty() {
    if (action.listener != null) {
      action.listener.onHide();
    }
  }

  @Override
  public void onReady() {
    if (action.listener != null) {
      action.listener.onDone(); // take action
    }
  }

  @Override
  public void onSelect() {
    // The dialog position must index into its current results.
    int selection = action.searchDialog.getPosition();
    SearchItem item = action.searchDialog.getResults().get(selection);
    item.select();
  }
}
