/*
 * Click handler for a channel button. It marks the channel at its stored index as shown and then
 * opens it.
 */
package com.cyviren.carspirit.common.action.channel;

import android.view.View;

class ShowChannelClickListener implements View.OnClickListener {
  final ChannelListAdapter adapter;
  private final int position;
  
  ShowChannelClickListener(ChannelListAdapter channelListAdapter, int realPosition) {
    this.adapter = channelListAdapter;
    this.position = realPosition;
  }

  // The last item is run directly; the others go through the channel service.
  @Override
  public void onClick(View arg0) {
    this.adapter.activity.actions.get(this.position).setIsShow(true);
    if(this.position < this.adapter.activity.actions.size() - 1) {
      // Example: with 5 actions, indexes 0 to 3 navigate by channel id with a false flag, and
      // index 4 calls run on itself.
      this.adapter.activity.channelService.navigateTo(this.adapter.activity.actions.get(this.position).getId(), false);
    } else {
      this.adapter.activity.actions.get(this.position).run();
    }
  }

}
