/*
 * Passes the channel action's init completion on to the ServiceStartedListener given to
 * ChannelFeature.attach.
 */
package com.cyviren.carspirit.common.action.channel;

import com.cyviren.vdrivo.action.ActionInit;
import com.cyviren.vdrivo.action.ServiceStartedListener;

class ModuleInitCallback implements ActionInit {
  final ChannelFeature module;
  private final ServiceStartedListener callback;
  
  ModuleInitCallback(ChannelFeature channelFeature, ServiceStartedListener callback) {
    this.module = channelFeature;
    this.callback = callback;
  }

  @Override
  public void onInitComplete() {
    // attach may be given a null listener; in that case completion is accepted and nothing is
    // notified.
    if(this.callback != null) {
      this.callback.onServiceStarted();
    }
  }

}
