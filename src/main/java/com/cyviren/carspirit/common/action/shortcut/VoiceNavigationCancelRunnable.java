/*
 * Runs on the UI thread to refresh the voice indicator of the voice navigation activity.
 */
package com.cyviren.carspirit.common.action.shortcut;

class VoiceNavigationCancelRunnable implements Runnable
{
    final VoiceNavigationUiListener parent;
    
    VoiceNavigationCancelRunnable(VoiceNavigationUiListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.updateVoiceIndicator();
    }
}
