/*
 * Maps search dialog events to the voice dial UI listener: updated results hide the list, an item
 * change signals done, and confirmation selects the item at the dialog's current position.
 * onChanged and onCancelled do nothing.
 */
package com.cyviren.vdrivo.action.voicedial;

import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.SearchListener2;

class SearchCallback implements SearchListener2 {

  final VoiceDialAction action;

  SearchCallback(VoiceDialAction action) {
    this.action = action;
  }

  @Override
  public void onChanged() {}

  @Override
  public void onCancelled() {}

  @Override
  public void onResultsUpdated() {
    if (action.listener != null) {
      action.listener.onHide();
    }
  }

  @Override
  public void onItemChanged() {
    if (action.listener != null) {
      action.listener.onDone(); // take action
    }
  }

  @Override
  public void onConfirmed() {
    int selection = action.searchDialog.getPosition();
    SearchItem item = action.searchDialog.getResults().get(selection);
    item.select();
  }
}
