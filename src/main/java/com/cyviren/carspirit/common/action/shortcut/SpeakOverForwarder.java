/*
 * When text to speech finishes speaking, restarts the search dialog of the given VoiceDialAction
 * so the dialog begins again after the prompt.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.tts.TTS.OnSpeakOverListener;
import com.cyviren.vdrivo.action.voicedial.VoiceDialAction;

class SpeakOverForwarder implements OnSpeakOverListener {
    final VoiceDialAction target;

    SpeakOverForwarder(VoiceDialAction target) {
        this.target = target;
    }

    @Override
    public void onSpeakOver() {
        this.target.getSearchDialog().restart();
    }
}
