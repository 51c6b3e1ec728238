/*
 * Turns a search-completion event into a microphone-start notification: on completion it logs,
 * then calls onMicrophoneStart on the owner's dialogListener, which is read at call time and
 * skipped when null.
 */
package com.cyviren.vdrivo.a.voicenavigation;

import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.datasearch.SearchCompletionListener;

/**
 * Microphone state handler.
 */
class MicrophoneStateListener implements SearchCompletionListener {
    final VoiceNavigationAction navigation;

    MicrophoneStateListener(VoiceNavigationAction owner) {
        this.navigation = owner;
    }

    @Override
    public void onCompleted() {
        VLog.debug("VoiceNavigationAction", "onMicrophoneRecordStateChanged");
        if (navigation.dialogListener != null) {
            navigation.dialogListener.onMicrophoneStart();
        }
    }
}
