/*
 * Maps VoiceNavigationCallback events to activity updates posted through runOnUiThread. Search
 * start shows results, search stop updates the selection, microphone start refreshes the voice
 * indicator, and microphone stop updates progress. Each event posts a new runnable that reads the
 * action's dialog only when it runs.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.vdrivo.a.voicenavigation.VoiceNavigationCallback;

class VoiceNavigationUiListener implements VoiceNavigationCallback {
    final InstanceVoiceNavigationActionActivity activity;
    
    VoiceNavigationUiListener(InstanceVoiceNavigationActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchStart() {
        activity.runOnUiThread(new VoiceNavigationResultRunnable(this));
    }

    @Override
    public void onSearchStop() {
        activity.runOnUiThread(new VoiceNavigationErrorRunnable(this));
    }

    @Override
    public void onMicrophoneStart() {
        activity.runOnUiThread(new VoiceNavigationCancelRunnable(this));
    }

    @Override
    public void onMicrophoneStop() {
        activity.runOnUiThread(new VoiceNavigationFinishRunnable(this));
    }
}
