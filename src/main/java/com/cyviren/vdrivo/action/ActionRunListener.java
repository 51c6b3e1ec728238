package com.cyviren.vdrivo.action;

/**
 * Called each time ActionBase.run runs, while the run listener is enabled.
 */
public interface ActionRunListener {

    void onActionRun();
}
