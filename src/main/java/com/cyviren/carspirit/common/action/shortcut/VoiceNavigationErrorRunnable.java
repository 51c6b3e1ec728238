/*
 * Runs on the UI thread and passes the action's current dialog to updateSelection on the voice
 * navigation activity.
 */
package com.cyviren.carspirit.common.action.shortcut;

class VoiceNavigationErrorRunnable implements Runnable
{
    final VoiceNavigationUiListener parent;
    
    VoiceNavigationErrorRunnable(VoiceNavigationUiListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.updateSelection(parent.activity.action.getDialog());
    }
}
