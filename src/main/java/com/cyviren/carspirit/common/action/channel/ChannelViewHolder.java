/*
 * Cache of one grid row's three channel button views, stored as the row's tag by
 * ChannelListAdapter.getView.
 */
package com.cyviren.carspirit.common.action.channel;

import android.view.View;

class ChannelViewHolder {
  View [] views;
  final ChannelListAdapter adapter;
  
  ChannelViewHolder(final ChannelListAdapter channelListAdapter) {
    this.adapter = channelListAdapter;
    // The size of 3 matches the three buttons per row.
    views = new View[3];
  }
}
