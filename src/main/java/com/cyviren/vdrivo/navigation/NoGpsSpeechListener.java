/*
 * Runs after the no-GPS warning has finished speaking. It starts navigation anyway and then
 * notifies the start listener, reaching the navigator through its parent NavigateSpeechListener.
 * GPS is not checked again here.
 */
package com.cyviren.vdrivo.navigation;

import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.location.GeoPoint;

class NoGpsSpeechListener implements TTS.OnSpeakOverListener {

    final NavigateSpeechListener parent;
    private final String destination;
    private final GeoPoint callback;

    NoGpsSpeechListener(final NavigateSpeechListener parent, final String destination, final GeoPoint callback) {
        this.parent = parent;
        this.destination = destination;
        this.callback = callback;
    }

    @Override
    public void onSpeakOver() {
        parent.navigation.startNavigation(destination, callback);
        if (parent.navigation.listener != null) {
            parent.navigation.listener.onNavigationStarted();
        }
    }
}
