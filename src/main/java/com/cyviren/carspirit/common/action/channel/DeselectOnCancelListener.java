/*
 * Clears the selected state that showRemoveDialog set on the pressed view, so that the highlight
 * does not stay once the remove dialog is cancelled.
 */
package com.cyviren.carspirit.common.action.channel;

import android.content.DialogInterface;
import android.view.View;

class DeselectOnCancelListener implements DialogInterface.OnCancelListener {
  final ChannelListAdapter adapter;
  private final View view;
  
  DeselectOnCancelListener(ChannelListAdapter channelListAdapter, View arg0) {
    this.adapter = channelListAdapter;
    this.view = arg0;
  }

  @Override
  public void onCancel(DialogInterface arg0) {
    this.view.setSelected(false);
  }
}
