/*
 * Mirrors Android audio focus changes into the owner's hasAudioFocus flag: every loss kind clears
 * it and every gain kind sets it, while any other code is only logged.
 */
package com.cyviren.vdrivo.audio;

import android.media.AudioManager;

import com.cyviren.utils.VLog;

/**
 * Audio focus listener.
 */
class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final AudioFocusController owner;

    AudioFocusListener(AudioFocusController owner) {
        this.owner = owner;
    }

    @Override
    public void onAudioFocusChange(int focus) {
        VLog.debug("AudioFocusClient", "onAudioFocusChange: " + focus);
        switch (focus) {
            // A duckable transient loss is treated the same as a full loss, so the flag reads
            // false even when playback may go on at a lower volume.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                owner.hasAudioFocus = false;
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                owner.hasAudioFocus = true;
                break;
            default:
                break;
        }
    }
}
