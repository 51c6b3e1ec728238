/*
 * Callback that ActionBase.exit calls when an action exits, if one is set.
 */
package com.cyviren.vdrivo.action;

public interface ActionExitListener {

    void onActionExit();
}
