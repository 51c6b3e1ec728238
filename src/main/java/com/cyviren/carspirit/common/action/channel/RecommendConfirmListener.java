/*
 * Confirms a subscription to a recommended channel. It clears the recommend flag, destroys the
 * channel, re-inits it with a null callback, and then redraws the grid.
 */
package com.cyviren.carspirit.common.action.channel;

import android.content.DialogInterface;

import com.cyviren.carspirit.common.action.channel.online.OnlineChannel;

class RecommendConfirmListener implements DialogInterface.OnClickListener {
  final ChannelListAdapter adapter;
  private final OnlineChannel channel;
  
  RecommendConfirmListener(ChannelListAdapter channelListAdapter, OnlineChannel onlineChannel) {
    this.adapter = channelListAdapter;
    this.channel = onlineChannel;
  }

  @Override
  public void onClick(DialogInterface dialog, int arg1) {
    this.channel.setRecommend(false);
    this.channel.destroy();
    this.channel.init(null);
    
    // After the redraw the channel no longer takes the recommend branch in getView, so it gets the
    // normal open handler and a status panel.
    this.adapter.notifyDataSetChanged();
  }
}
