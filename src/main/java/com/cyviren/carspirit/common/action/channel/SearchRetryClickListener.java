/*
 * Retry button handler for a failed search. It shows the spinner, hides the list and error view,
 * and asks again for the first page of the current keyword.
 */
package com.cyviren.carspirit.common.action.channel;

import android.view.View;

class SearchRetryClickListener implements View.OnClickListener {
  final SearchChannelAlbumActivity activity;
  
  SearchRetryClickListener(SearchChannelAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View arg0) {
    this.activity.listView.setVisibility(View.GONE);
    this.activity.progressBar.setVisibility(View.VISIBLE);
    this.activity.networkErrorView.setVisibility(View.GONE);
    
    // The album list is not cleared here. The error view appears only when the list is empty, so
    // the retried results append to an empty list.
    this.activity.page = 0;
    this.activity.channelInfoClient.searchChannelAlbumInfo(this.activity.keyword, this.activity.page);
  }

}
