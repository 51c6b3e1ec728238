/*
 * Status callback shared by the adapter's online song providers. Each change posts a
 * NotifyDataSetChangedRunnable so that the grid redraws.
 */
package com.cyviren.carspirit.common.action.channel;

import com.cyviren.carspirit.common.action.channel.online.OnlineSongProvider.OnlineSongProviderCallback;

class ChannelStatusCallback implements OnlineSongProviderCallback {
  final ChannelListAdapter adapter;
  
  ChannelStatusCallback(ChannelListAdapter channelListAdapter) {
    this.adapter = channelListAdapter;
  }
  
  @Override
  public void onStatusChanged() {
    // Posting through runOnUiThread keeps the adapter refresh on the UI thread, whichever thread
    // reports the change.
    this.adapter.activity.runOnUiThread(new NotifyDataSetChangedRunnable(this));
  }

}
