/*
 * Editor-action handler for the search field. It reports the IME search action as handled by
 * returning true, and returns false for every other action so that it gets default handling.
 * Searches are started by SearchTextWatcher.
 */
package com.cyviren.carspirit.common.action.channel;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final SearchChannelAlbumActivity activity;
  
  SearchEditorActionListener(SearchChannelAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          return true;
      }
      
      return false;
  }

}
