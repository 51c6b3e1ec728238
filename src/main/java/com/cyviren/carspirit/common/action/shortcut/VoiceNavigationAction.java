/*
 * Extends the base voice navigation action with a started flag that gates restarting and stopping
 * the search dialog. run sets the flag. run with a from_device parameter first speaks a prompt
 * whose completion calls setupSearch. exit stops listening before clearing the flag. setupSearch
 * and stopListening do nothing until run has been called, while isListening and hasResults read
 * the dialog with no such check.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.content.Context;

import com.cyviren.carspirit.common.StringResources;
import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.audio.AudioFocusControllerFactory;
import com.cyviren.vdrivo.audio.SoundEffectPlayer;
import com.cyviren.vdrivo.datasearch.SearchDataSource;
import com.cyviren.vdrivo.location.LocationServiceBase;
import com.cyviren.vdrivo.navigation.NavigationManager;
import com.cyviren.voicerecognition.RecognizerController;

import org.json.JSONObject;

public class VoiceNavigationAction extends com.cyviren.vdrivo.a.voicenavigation.VoiceNavigationAction {
    /**
     * Set only after the base run returns, so a speak-over callback arriving during that call
     * still finds it false.
     */
    private boolean started = false;
    private NavigationManager navigation = null;

    public VoiceNavigationAction(Context context,
            Class<?> activity, NavigationManager navigation,
            LocationServiceBase locationService,
            RecognizerController recognizer, SearchDataSource searchSource,
            TTS tts, SoundEffectPlayer sfx,
            AudioFocusControllerFactory focusFactory) 
    {
        super(context, activity, locationService, recognizer, searchSource, tts, sfx, focusFactory);

        // Assigned after the base constructor, so it replaces whatever value that constructor set.
        this.mTtsResourceId = 0;

        this.navigation = navigation;
    }

    @Override
    public void run() {
        super.run();
        started = true;
    }

    @Override
    public void run(JSONObject param) 
    {
        //Parameters that are used by run(JSONObject extra)
        if (param.optBoolean("from_device")) {
            // The prompt's completion calls setupSearch. Because this.run sets started right after
            // startTTS, the dialog restarts only if speech ends after run has finished.
            final int strIdQuickNavigationState = StringResources.tts_voice_navigation;
            tts.startTTS(strIdQuickNavigationState, new VoiceNavigationSpeakOverListener(this));
        }
        this.run();
    }

    @Override
    public void exit() {
        // Listening stops while started still lets it; started is cleared before the base exit, so
        // later speak over callbacks skip restarting the dialog.
        stopListening();
        started = false;
        super.exit();
    }

    public void setupSearch()
    {
        if ( !started ) {
            return;
        }
        
        getDialog().restart();
    }

    public void stopListening() {
        if ( !started ) {
            return;
        }
        // Speech is stopped before the dialog is cleared.
        tts.stopTTS();
        getDialog().onCleared();
    }

    public boolean isListening() {       
        return getDialog().isPlaying();
    }

    public boolean hasResults() {
        return !getDialog().getResults().isEmpty();
    }
}
