/*
 * Runs on the UI thread to refresh the activity's record indicator.
 */
package com.cyviren.carspirit.common.action.shortcut;

class VoiceDialStopRunnable implements Runnable
{
    final VoiceDialUiListener parent;
    
    VoiceDialStopRunnable(VoiceDialUiListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.updateRecordIndicator();
    }
}
