/*
 * Contact call command that also records whether the recognizer was confident about this name;
 * VoiceDialSearch can set it only on the first result, and the dialog preselection and the spoken
 * prompt depend on it.
 */
package com.cyviren.vdrivo.action.voicedial;

import android.content.Context;

import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.datasearch.SearchListener;
import com.cyviren.vdrivo.datasearch.contact.ContactCallCommand;
import com.cyviren.vdrivo.datasearch.contact.ContactLookup;

/**
 * It is a marker class for speak prompt when searching contact name.
 *
 */
public class ContactResult extends ContactCallCommand {
    private boolean confident = false;

    public ContactResult(String name, boolean flag, Context context, TTS tts,
            ContactLookup provider, SearchListener listener) {
        super(name, context, tts, provider, listener);

        confident = flag;
    }

    public boolean isConfident() {
        return confident;
    }
}
