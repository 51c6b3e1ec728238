/*
 * Click handler bound to one channel index. It removes that channel through the main activity's
 * channel service, then refreshes the activity's actions.
 */
package com.cyviren.carspirit.common.action.channel;

import android.view.View;

class AddChannelClickListener implements View.OnClickListener {
  final ChannelListAdapter adapter;
  private final int position;
  
  AddChannelClickListener(ChannelListAdapter channelListAdapter, int realPosition) {
    this.adapter = channelListAdapter;
    this.position = realPosition;
  }

  @Override
  public void onClick(View arg0) {
    // The index was captured when the row was bound, and it is used against the current actions
    // list.
    this.adapter.activity.channelService.removeChannel(this.adapter.activity.actions.get(this.position).getId());
    this.adapter.activity.refreshActions();
  }

}
