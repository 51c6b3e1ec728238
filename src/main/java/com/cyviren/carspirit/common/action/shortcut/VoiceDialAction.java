/*
 * Adapts voice dial for the shortcut list. The constructor passes everything to the base voice
 * dial action, and run(JSONObject) may speak a prompt first.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.content.Context;

import com.cyviren.carspirit.common.StringResources;
import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.audio.AudioFocusControllerFactory;
import com.cyviren.vdrivo.audio.SoundEffectPlayer;
import com.cyviren.vdrivo.datasearch.SearchDataSource;
import com.cyviren.vdrivo.datasearch.contact.ContactLookup;
import com.cyviren.voicerecognition.RecognizerController;

import org.json.JSONObject;

/**
 * Voice dial as a shortcut: started from the device, it asks who to call and listens once the
 * question has been spoken.
 */
public class VoiceDialAction extends com.cyviren.vdrivo.action.voicedial.VoiceDialAction {

    public VoiceDialAction(Context context, Class<?> cls, RecognizerController qa,
            SearchDataSource params, TTS tts, ContactLookup contacts, SoundEffectPlayer status,
            AudioFocusControllerFactory factory) {
        super(context, cls, qa, params, tts, contacts, status, factory);

        this.mTtsResourceId = 0;
    }

    @Override
    public void run(JSONObject param) {
        // The prompt is spoken only when param has from_device set to true; a missing key reads as
        // false. This action is handed to SpeakOverForwarder for the end of speech.
        if (param.optBoolean("from_device")) {
            tts.startTTS(StringResources.tts_voice_dial, new SpeakOverForwarder(this));
        }
        // run() follows in both cases, whether or not a prompt was started.
        this.run();
    }
}
