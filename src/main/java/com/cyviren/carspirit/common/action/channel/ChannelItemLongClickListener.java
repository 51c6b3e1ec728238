/*
 * Long-press handler for a channel button. It asks the adapter to show the remove dialog for the
 * index stored when the row was bound.
 */
package com.cyviren.carspirit.common.action.channel;

import android.view.View;

class ChannelItemLongClickListener implements View.OnLongClickListener {
  final ChannelListAdapter adapter;
  private final int position;
  
  ChannelItemLongClickListener(ChannelListAdapter channelListAdapter, int realPosition) {
    this.adapter = channelListAdapter;
    this.position = realPosition;
  }

  @Override
  public boolean onLongClick(View arg0) {
    this.adapter.showRemoveDialog(this.position, arg0);
    // Returning true consumes the long press, so the button's click listener does not also fire.
    return true;
  }

}
