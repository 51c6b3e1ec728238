package com.cyviren.vdrivo.action;

/**
 * Told when an action is selected for the next switch, with the selected action's TTS text id.
 */
public interface ActionSwitchListener {

    void onActionSelected(int ttsId);
}
