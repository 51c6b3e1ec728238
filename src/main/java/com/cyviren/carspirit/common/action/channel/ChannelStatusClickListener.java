/*
 * Click handler for an online channel's status panel. It acts on the song provider's status as it
 * stands at click time, not at bind time.
 */
package com.cyviren.carspirit.common.action.channel;

import android.view.View;

import com.cyviren.carspirit.common.action.channel.online.OnlineChannel;

class ChannelStatusClickListener implements View.OnClickListener {
  final ChannelListAdapter adapter;
  private final OnlineChannel channel;
  
  ChannelStatusClickListener(ChannelListAdapter channelListAdapter, OnlineChannel onlineChannel) {
    this.adapter = channelListAdapter;
    this.channel = onlineChannel;
  }

  // Failed (3) or paused (4) downloads restart, a running one (2) pauses.
  @Override
  public void onClick(View arg0) {
    // Statuses other than 2, 3 and 4, such as pending (5), ignore the click.
    int status = this.channel.getSongProviderStatus();
    if(status == 3) {
      // showRedownloadDialog asks for confirmation for status 3 but resumes at once for status 4.
      this.adapter.showRedownloadDialog(this.channel, arg0);
    } else if(status == 2) {
      this.adapter.pauseDownload(this.channel, arg0);
    } else if(status == 4) {
      this.adapter.showRedownloadDialog(this.channel, arg0);
    }
  }

}
