/*
 * Long-press handler for a status panel. It opens the same remove dialog as long-pressing the
 * button, using the index captured at bind time.
 */
package com.cyviren.carspirit.common.action.channel;

import android.view.View;

class ChannelStatusLongClickListener implements View.OnLongClickListener {
  final ChannelListAdapter adapter;
  private final int position;
  
  ChannelStatusLongClickListener(ChannelListAdapter channelListAdapter, int realPosition) {
    this.adapter = channelListAdapter;
    this.position = realPosition;
  }

  @Override
  public boolean onLongClick(View arg0) {
    this.adapter.showRemoveDialog(this.position, arg0);
    // Returning true consumes the long press, so the panel's click handler does not also run.
    return true;
  }

}
