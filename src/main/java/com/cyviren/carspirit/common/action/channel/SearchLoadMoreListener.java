/*
 * Load-more callback for the search list. It asks for the current keyword's results at the page
 * counter that SearchAlbumInfoListener advances after each successful page.
 */
package com.cyviren.carspirit.common.action.channel;

import com.cyviren.carspirit.common.ui.Callback2;

class SearchLoadMoreListener implements Callback2 {
  final SearchChannelAlbumActivity activity;
  
  SearchLoadMoreListener(SearchChannelAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    this.activity.channelInfoClient.searchChannelAlbumInfo(this.activity.keyword, this.activity.page);
  }

}
