package com.cyviren.vdrivo.audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * Controller of audio focus.
 */
public class AudioFocusController {

    private Context context = null;
    private AudioManager audioManager = null;
    boolean hasAudioFocus = false;
    /**
     * The same listener instance is passed to request and abandon, so abandoning releases the
     * focus requested here.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener(this);

    public AudioFocusController(Context context) {
        this.context = context;
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Requests audio focus.
     *
     * @param duration Duration of the audio focus. Use one of
     *                 {@link AudioManager#AUDIOFOCUS_GAIN} or its variants.
     */
    public void requestFocus(int duration) {
        if (audioManager != null) {
            // The grant result is not recorded; hasAudioFocus changes only through the focus
            // listener. Does nothing without an AudioManager.
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, duration);
        }
    }

    /**
     * Abandons audio focus.
     */
    public void abandonFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
    }
}
