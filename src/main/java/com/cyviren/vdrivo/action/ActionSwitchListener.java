package com.cyviren.vdrivo.action;

/**
 * Told which action a switch selected.
 */
public interface ActionSwitchListener {

    void onActionSelected(int actionId);
}
