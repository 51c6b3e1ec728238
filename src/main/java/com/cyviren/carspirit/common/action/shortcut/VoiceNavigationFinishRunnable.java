/*
 * Runs on the UI thread to update the progress display of the voice navigation activity.
 */
package com.cyviren.carspirit.common.action.shortcut;

class VoiceNavigationFinishRunnable implements Runnable
{
    final VoiceNavigationUiListener parent;
    
    VoiceNavigationFinishRunnable(VoiceNavigationUiListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.updateProgress();
    }
}
