/*
 * Click handler that finishes SearchChannelAlbumActivity, which closes the search screen.
 */
package com.cyviren.carspirit.common.action.channel;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
  final SearchChannelAlbumActivity activity;
  
  CloseClickListener(SearchChannelAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View arg0) {
    this.activity.finish();
  }

}
