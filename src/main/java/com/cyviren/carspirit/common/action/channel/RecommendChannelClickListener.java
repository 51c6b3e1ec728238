/*
 * Click handler set on a recommended online channel's button. It opens the adapter's subscribe
 * dialog for that channel instead of opening the channel.
 */
package com.cyviren.carspirit.common.action.channel;

import android.view.View;

import com.cyviren.carspirit.common.action.channel.online.OnlineChannel;

class RecommendChannelClickListener implements View.OnClickListener {
  final ChannelListAdapter adapter;
  private final OnlineChannel channel;
  
  RecommendChannelClickListener(ChannelListAdapter channelListAdapter, OnlineChannel onlineChannel) {
    this.adapter = channelListAdapter;
    this.channel = onlineChannel;
  }

  @Override
  public void onClick(View arg0) {
    this.adapter.showRecommendDialog(this.channel);
  }

}
