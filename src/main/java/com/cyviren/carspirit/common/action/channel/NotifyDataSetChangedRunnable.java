/*
 * Posted by ChannelStatusCallback. Running it tells the channel list adapter that its data
 * changed, so getView reads every channel's status again.
 */
package com.cyviren.carspirit.common.action.channel;

class NotifyDataSetChangedRunnable implements Runnable {
  final ChannelStatusCallback callback;
  
  NotifyDataSetChangedRunnable(ChannelStatusCallback channelStatusCallback) {
    this.callback = channelStatusCallback;
  }

  @Override
  public void run() {
    this.callback.adapter.notifyDataSetChanged();
  }

}
