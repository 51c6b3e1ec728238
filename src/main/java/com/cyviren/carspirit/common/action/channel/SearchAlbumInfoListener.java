/*
 * Handles the results of album search requests for SearchChannelAlbumActivity by updating its
 * album list, page counter and views. A successful page is appended to the list, the page counter
 * moves on, and the list is shown. A failure shows the network error view only when no album has
 * been loaded yet. Category and track updates are ignored.
 */
package com.cyviren.carspirit.common.action.channel;

import android.view.View;

import com.cyviren.carspirit.common.action.channel.online.ChannelInfoClient.ChannelAlbumInfo;
import com.cyviren.carspirit.common.action.channel.online.ChannelInfoClient.ChannelCategoryInfo;
import com.cyviren.carspirit.common.action.channel.online.ChannelInfoClient.ChannelInfoUpdatedListener;
import com.cyviren.carspirit.common.action.channel.online.ChannelInfoClient.ChannelTrackInfo;
import com.cyviren.carspirit.common.ui.LoadMoreListView;

import java.util.List;

class SearchAlbumInfoListener implements ChannelInfoUpdatedListener {
  final SearchChannelAlbumActivity activity;
  
  SearchAlbumInfoListener(SearchChannelAlbumActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onChannelCategoryInfoUpdated(
      List<ChannelCategoryInfo> categories) {
  }

  @Override
  public void onChannelAlbumInfoUpdated(List<ChannelAlbumInfo> albums) {
    // Appending keeps the earlier pages. The increment comes next so that SearchLoadMoreListener
    // asks for the following page; for example, once page 0 arrives, page becomes 1.
    this.activity.albums.addAll(albums);
    this.activity.page++;
    this.activity.adapter.notifyDataSetChanged();
    
    ((LoadMoreListView)this.activity.listView).onLoadMoreComplete();
    this.activity.networkErrorView.setVisibility(View.GONE);
    this.activity.progressBar.setVisibility(View.GONE);
    this.activity.listView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onChannelTrackInfoUpdated(List<ChannelTrackInfo> tracks, boolean hasMore) {
  }
  
  @Override
  public void onFailed() {
    // When results are already shown, a failed later page leaves the list visible and only ends
    // the load-more footer.
    if(this.activity.albums.isEmpty()) {
      this.activity.listView.setVisibility(View.GONE);
      this.activity.progressBar.setVisibility(View.GONE);
      this.activity.networkErrorView.setVisibility(View.VISIBLE);
    } else {
      ((LoadMoreListView)this.activity.listView).onLoadMoreComplete();
    }
  }
}
