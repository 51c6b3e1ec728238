/*
 * Connects the channel feature to the action framework. attach initializes the action and passes
 * its completion through ModuleInitCallback to the given listener. The feature refuses switching,
 * has no object id, and neither reads from nor writes to the JSON model.
 */
package com.cyviren.carspirit.common.action.channel;

import android.content.Context;

import com.cyviren.vdrivo.action.ActionManager;
import com.cyviren.vdrivo.action.ServiceStartedListener;
import com.cyviren.vdrivo.action.UserActionController;

import org.json.JSONObject;

public class ChannelFeature extends UserActionController {
  public ChannelFeature(Context context, ActionManager actionManager) {
    super(context, actionManager);
  }

  // 160000 is the id of the channel action.
  @Override
  public void attach(ServiceStartedListener onServiceStarted) {
    // The listener fires only when the action reports that init is complete, and only if it is
    // non-null.
    this.actionManager.getAction(160000).init(new ModuleInitCallback(this, onServiceStarted));
  }

  @Override
  protected boolean canSwitch() {
    return false;
  }

  @Override
  protected void readObject(JSONObject model) {
  }

  @Override
  protected String getObjectId() {
    return null;
  }

  @Override
  protected void writeObject(JSONObject model) {
  }
}
