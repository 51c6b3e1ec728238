/*
 * Voice search over contact names: recognizer results become ContactResult items, and only the top
 * one can be marked confident. onResultsReady speaks a prompt chosen from the result count and
 * that flag before it fills the listener. Recognition errors speak a prompt for two of the codes
 * and always cancel the listener. applyVoiceRecord prepares the recording session and picks the
 * audio source type from the name of the recognizer's first client.
 */
package com.cyviren.vdrivo.action.voicedial;

import android.content.Context;

import com.cyviren.audio.AudioSource;
import com.cyviren.audio.VoiceRecord;
import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.audio.SoundEffectPlayer;
import com.cyviren.vdrivo.datasearch.SearchDataSource;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.VoiceSearch;
import com.cyviren.vdrivo.datasearch.contact.ContactLookup;
import com.cyviren.voicerecognition.RecognitionResult;
import com.cyviren.voicerecognition.RecognizerController;

import java.util.ArrayList;

/**
 * Implements contact searching engine.
 *
 */
public class VoiceDialSearch extends VoiceSearch {

    private ContactLookup contactSource = null; // contact name provider

    /**
     * Creates a new instance.
     *
     * @param context Application context.
     * @param qa      Voice recognition controller.
     * @param params  Search data.
     * @param tts     Text-to-Speech controller.
     * @param contacts Contact name provider.
     * @param player   Sound effect player.
     */
    public VoiceDialSearch(Context context, RecognizerController qa, SearchDataSource params,
            TTS tts, ContactLookup contacts, SoundEffectPlayer player) {
        super(context, qa, params, tts, player);

        contactSource = contacts;
    }

    /* (non-Javadoc)
     * @see com.cyviren.vdrivo.datasearch.VoiceSearch#reload()
     */
    @Override
    public void reload() {
        // Adds nothing to the base reload.
        super.reload();
    }

    /* (non-Javadoc)
     * @see com.cyviren.vdrivo.datasearch.VoiceSearch#onRecognitionError(int)
     */
    @Override
    protected void onRecognitionError(int error) {
        super.onRecognitionError(error);

        // Only these two codes speak a prompt; any other code, for example 20000, stays silent
        // here but still cancels below.
        switch (error) {
            case 20001:
                tts.startTTS(StringResourceIds.tts_no_contact, null);
                break;
            case 20003:
                tts.startTTS(StringResourceIds.tts_no_voice, null);
                break;
        }

        if (listener != null) {
            listener.onCancelled();
        }
    }

    /* (non-Javadoc)
     * @see com.cyviren.vdrivo.datasearch.VoiceSearch#onResultsReady(java.util.ArrayList)
     */
    @Override
    protected void onResultsReady(ArrayList<SearchItem> result) {
        // With no recognized contact, the no-contact prompt is spoken and the listener is
        // cancelled.
        if (result.isEmpty()) { // no contact resolved
            tts.startTTS(StringResourceIds.tts_no_contact, null);
            if (listener != null) {
                listener.onCancelled();
            }
        } else if (listener != null) { // contact selection

            String prompt = null;
            // One result is named; with several, a confident top result is named with the or-other
            // wording; otherwise the count is spoken, so four unconfident results speak 4.
            if (result.size() == 1) {
                prompt = tts.getTtsResource().getTtsText(StringResourceIds.tts_press_ok_to_dial, result.get(0).getText());
            } else {
                // The cast holds because getRecognizedItems builds only ContactResult items.
                ContactResult contact = (ContactResult) result.get(0);
                if (contact.isConfident()) {
                    prompt = tts.getTtsResource().getTtsText(StringResourceIds.tts_press_ok_to_dial_or_other,
                            result.get(0).getText());
                } else {
                    prompt = tts.getTtsResource().getTtsText(StringResourceIds.tts_multi_contact_for_selection,
                            result.size());
                }
            }

            tts.startTTS(prompt, null);

            listener.onResultsFilled(result);
        }
    }

    /* (non-Javadoc)
     * @see com.cyviren.vdrivo.datasearch.VoiceSearch#getRecognizedItems()
     */
    @Override
    protected ArrayList<SearchItem> getRecognizedItems() {

        ArrayList<SearchItem> result = new ArrayList<SearchItem>();

        ArrayList<RecognitionResult> recognized = recognizer.GetResults();
        for (int i = 0; i < recognized.size(); i++) {
            boolean isConfident = false;
            if (i == 0) {
                // The threshold of 60 is inclusive and is checked on the first result only; for
                // example, scores 60 and 90 mark only the first, while 59 first marks none.
                if (recognized.get(0).GetConfidence() >= 60) {
                    isConfident = true;
                }
            }

            result.add(new ContactResult(recognized.get(i).GetString(), isConfident, context, tts, contactSource,
                    listener));
        }

        return result;
    }

    /* (non-Javadoc)
     * @see com.cyviren.vdrivo.datasearch.VoiceSearch#applyVoiceRecord()
     */
    @Override
    protected void applyVoiceRecord() {
        // Without a data source nothing happens, not even the SetVoiceRecord call.
        if (dataSource != null) {
            dataSource.loadSession();
            VoiceRecord record = dataSource.getSession();
            // Set the source type
            if (voiceEnabled) {
                AudioSource source = new AudioSource();
                source.configure(true, 2);
                // the source type depends on the active recognizer client
                String[] client = recognizer.GetClientsName();
                if (client[0].equals(new String("AsrRecognizerClient"))) {
                    source.setSourceType(true, 2);
                } else if (client[0].equals(new String("IFlytekContactRecognizerClient"))) {
                    source.setSourceType(true, 0);
                } else {
                    source.setSourceType(true, 1);
                }
                record.setAudioSource(source);
            }
            // The session reaches the recognizer even when voice input is off, just without a new
            // audio source.
            recognizer.SetVoiceRecord(record);
        }
    }

}
