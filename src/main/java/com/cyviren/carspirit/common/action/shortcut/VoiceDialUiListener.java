/*
 * Maps VoiceDialListener events to activity updates posted through runOnUiThread. Showing
 * refreshes the record indicator, hiding shows the search results, and done updates the selection.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.vdrivo.action.voicedial.VoiceDialListener;

class VoiceDialUiListener implements VoiceDialListener {
    final InstanceVoiceDialActionActivity activity;

    VoiceDialUiListener(InstanceVoiceDialActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        activity.runOnUiThread(new VoiceDialStopRunnable(this));
        
    }

    @Override
    public void onHide() {
        activity.runOnUiThread(new VoiceDialResultRunnable(this));
    }

    @Override
    public void onDone() {
        activity.runOnUiThread(new VoiceDialErrorRunnable(this));
    }
}
