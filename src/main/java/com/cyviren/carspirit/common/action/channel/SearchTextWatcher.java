/*
 * Starts a new album search on every change to the search field's text, replacing any earlier
 * results.
 */
package com.cyviren.carspirit.common.action.channel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
  final SearchChannelAlbumActivity activity;
  
  SearchTextWatcher(SearchChannelAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable arg0) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Null or empty text clears the results and shows the empty list without sending a request.
    if(s != null && !s.toString().isEmpty()) {
      this.activity.listView.setVisibility(View.GONE);
      this.activity.progressBar.setVisibility(View.VISIBLE);
      this.activity.networkErrorView.setVisibility(View.GONE);
      
      this.activity.page = 0;
      this.activity.keyword = s.toString();
      // Clearing the list and notifying the adapter before the request keeps rows from the
      // previous keyword off screen. The new results then append to an empty list, starting at
      // page 0.
      this.activity.albums.clear();
      this.activity.adapter.notifyDataSetChanged();
      
      this.activity.channelInfoClient.searchChannelAlbumInfo(this.activity.keyword, this.activity.page);
    } else {
      this.activity.albums.clear();
      this.activity.adapter.notifyDataSetChanged();
      this.activity.networkErrorView.setVisibility(View.GONE);
      this.activity.progressBar.setVisibility(View.GONE);
      this.activity.listView.setVisibility(View.VISIBLE);
    }
  }

}
