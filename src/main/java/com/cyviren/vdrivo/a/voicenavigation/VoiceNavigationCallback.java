package com.cyviren.vdrivo.a.voicenavigation;

/**
 * Navigation state notification handler interface.
 */
public interface VoiceNavigationCallback {

    /**
     * Callers check for a null callback before invoking any of these.
     */
    void onSearchStart();

    void onSearchStop();

    void onMicrophoneStart();

    void onMicrophoneStop();
}
