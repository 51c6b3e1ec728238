/*
 * Runs after the set-destination announcement has finished speaking. When GPS is on, it starts
 * navigation and notifies the start listener. When GPS is off, it plays a sound, speaks a no-GPS
 * warning and leaves the start to NoGpsSpeechListener.
 */
package com.cyviren.vdrivo.navigation;

import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.location.GeoPoint;

class NavigateSpeechListener implements TTS.OnSpeakOverListener {

    final NavigationApp navigation;
    private final String destination;
    private final GeoPoint callback;

    NavigateSpeechListener(final NavigationApp navigation, final String destination, final GeoPoint callback) {
        this.navigation = navigation;
        this.destination = destination;
        this.callback = callback;
    }

    @Override
    public void onSpeakOver() {
        // The static flag is set before the GPS check, so it is already true while the no-GPS
        // warning is being spoken.
        NavigationApp.navigationStarted = true;
        if (!navigation.isGpsEnabled()) {
            this.navigation.statistics.play(4);
            navigation.tts.startTTS(StringResourceIds.tts_no_gps, new NoGpsSpeechListener(this, this.destination,
                    this.callback));
        } else {
            this.navigation.startNavigation(destination, callback);
            if (navigation.listener != null) {
                navigation.listener.onNavigationStarted();
            }
        }
    }
}
