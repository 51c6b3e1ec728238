/*
 * Dialog button listener with an empty body. It is used for the redownload dialog's cancel button,
 * which therefore only closes the dialog.
 */
package com.cyviren.carspirit.common.action.channel;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
  final ChannelListAdapter adapter;
  
  EmptyDialogClickListener(ChannelListAdapter channelListAdapter) {
    this.adapter = channelListAdapter;
  }

  @Override
  public void onClick(DialogInterface arg0, int arg1) {
  }
}
