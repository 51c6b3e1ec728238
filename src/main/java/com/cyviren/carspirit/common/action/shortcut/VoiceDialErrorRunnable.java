/*
 * Runs on the UI thread and passes the action's current search dialog to updateSelection.
 */
package com.cyviren.carspirit.common.action.shortcut;

class VoiceDialErrorRunnable implements Runnable
{
    final VoiceDialUiListener parent;
    
    VoiceDialErrorRunnable(VoiceDialUiListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.updateSelection(parent.activity.action.getSearchDialog());
    }
}
