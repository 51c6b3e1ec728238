/*
 * Handles the OK button of the redownload dialog by restarting the download of the channel it
 * captured, updating the status view it captured along the way.
 */
package com.cyviren.carspirit.common.action.channel;

import android.content.DialogInterface;
import android.view.View;

import com.cyviren.carspirit.common.action.channel.online.OnlineChannel;
import com.cyviren.carspirit.common.action.channel.online.OnlineSongProvider;

class RedownloadConfirmListener implements DialogInterface.OnClickListener {
  final ChannelListAdapter adapter;
  private final View view;
  private final OnlineChannel channel;
  
  RedownloadConfirmListener(ChannelListAdapter channelListAdapter, View arg0, OnlineChannel onlineChannel) {
    this.adapter = channelListAdapter;
    this.view = arg0;
    this.channel = onlineChannel;
  }

  @Override
  public void onClick(DialogInterface dialog, int arg1) {
    // Shows downloading (2) at once and registers the shared callback before download starts, so
    // each later status change redraws the grid. These are the same steps as the paused branch of
    // showRedownloadDialog.
    this.adapter.updateStatusView(2, this.view);
    OnlineSongProvider onlineSongProvider = (OnlineSongProvider)this.channel.getSongProvider();
    onlineSongProvider.setOnlineSongProviderCallback(this.adapter.songProviderCallback);
    this.channel.download();
  }

}
