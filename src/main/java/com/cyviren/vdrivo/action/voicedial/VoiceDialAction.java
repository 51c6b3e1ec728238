package com.cyviren.vdrivo.action.voicedial;

import android.content.Context;
import android.media.AudioManager;

import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.IconResources;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.action.ActionBase;
import com.cyviren.vdrivo.action.ActionInit;
import com.cyviren.vdrivo.audio.AudioFocusController;
import com.cyviren.vdrivo.audio.AudioFocusControllerFactory;
import com.cyviren.vdrivo.audio.SoundEffectPlayer;
import com.cyviren.vdrivo.datasearch.ResultCursor;
import com.cyviren.vdrivo.datasearch.SearchDataSource;
import com.cyviren.vdrivo.datasearch.SearchListener2;
import com.cyviren.vdrivo.datasearch.SpokenResultList;
import com.cyviren.vdrivo.datasearch.contact.ContactLookup;
import com.cyviren.voicerecognition.RecognizerController;

/**
 * Voice dialing operation.
 *
 */
public class VoiceDialAction extends ActionBase {
    protected TTS tts = null;
    protected ContactLookup contactSource = null;
    protected RecognizerController recognizer = null;
    protected SearchDataSource searchParams = null;
    protected SoundEffectPlayer settings = null;
    protected VoiceDialDialog searchDialog = null;

    protected VoiceDialListener listener = null;
    protected AudioFocusController recordManager = null;
    protected VoiceDialSearch voiceDialSearch = null;
    protected boolean enabled = true;
    private SearchListener2 searchCallback = new SearchCallback(this);

    /**
     * Creates a new instance.
     *
     * @param context  Application context.
     * @param cls      Application main UI class, which can be restarted when this
     *                 action is activated.
     * @param qa       Voice recognition engine.
     * @param params   Search data.
     * @param tts      Text-to-Speech engine.
     * @param contacts Provider for fully qualified contact name.
     * @param status   Sound effect manager.
     * @param factory  The factory class for creating  AudioFocusController object
     */
    public VoiceDialAction(Context context, Class<?> cls, RecognizerController qa,
            SearchDataSource params, TTS tts, ContactLookup contacts, SoundEffectPlayer status,
            AudioFocusControllerFactory factory) {
        super(context, cls);

        this.tts = tts;
        this.recognizer = qa;
        this.searchParams = params;
        this.contactSource = contacts;
        this.settings = status;

        mId = 100000;
        mIcon = IconResources.icon_voice_dial;
        mName = mContext.getString(StringResourceIds.action_voice_dial_name);
        mTtsResourceId = StringResourceIds.tts_action_voice_dial;
        mHelpMessage = mContext.getString(StringResourceIds.title_help_message_voice_dial);

        // Without a factory recordManager stays null, and run and exit then skip audio focus.
        if (factory != null) {
            recordManager = factory.createController();
        }
    }

    /* (non-Javadoc)
     * @see com.cyviren.vdrivo.action.ActionBase#internal_init(com.cyviren.vdrivo.action.ActionInit)
     */
    @Override
    protected void internal_init(ActionInit params) {
        // Built first so searchDialog exists as soon as init returns; the base init runs later,
        // from InitCallback, when the recognizer reports back.
        setupSearch();

        recognizer.Init(mContext.getFilesDir().getAbsolutePath(), new InitCallback(this, params));
    }

    /* (non-Javadoc)
     * @see com.cyviren.vdrivo.action.ActionBase#internal_destroy()
     */
    @Override
    protected void internal_destroy() {
        // Base teardown runs first; the recognizer is released once and nulled so a second destroy
        // skips it.
        super.internal_destroy();

        if (recognizer != null) {
            recognizer.release();
            recognizer = null;
        }
    }

    @Override
    public void run() {
        super.run();

        if (recordManager != null) {
            // Audio focus is requested before the dialog refreshes and the UI opens.
            recordManager.requestFocus(AudioManager.AUDIOFOCUS_GAIN);
        }

        // searchDialog is only set by internal_init, so run requires init to have happened.
        searchDialog.onRefresh();

        openMainActivity();
    }

    /* (non-Javadoc)
     * @see com.cyviren.vdrivo.action.ActionBase#exit()
     */
    @Override
    public void exit() {
        super.exit();

        // Clears the dialog before giving up audio focus, mirroring run.
        searchDialog.onCleared();
        if (recordManager != null) {
            recordManager.abandonFocus();
        }
    }

    /* (non-Javadoc)
     * @see com.cyviren.vdrivo.action.ActionBase#setupOnKeyPressedListener()
     */
    @Override
    protected void setupOnKeyPressedListener() {
        mOnKeyPressedListener = new KeyListener(this);
    }

    /**
     * Gets the contact search dialog.
     *
     * @return The contact search dialog.
     */
    public VoiceDialDialog getSearchDialog() {
        return searchDialog;
    }

    /**
     * Sets callback for UI notifications.
     *
     * @param handler Callback handler.
     */
    public void setListener(VoiceDialListener handler) {
        // May be null; every callback checks it before use.
        listener = handler;
    }

    // Creates the search controller and list dialog.
    private void setupSearch() {
        // Recreated on each init; the stored enabled flag is applied so setEnabled calls made
        // earlier take effect.
        voiceDialSearch =
                new VoiceDialSearch(mContext, recognizer, searchParams, tts, contactSource, settings);
        voiceDialSearch.setVoiceEnabled(enabled);

        SpokenResultList results = new SpokenResultList(tts, null);
        ResultCursor cursor = new ResultCursor(results);
        searchDialog = new VoiceDialDialog(voiceDialSearch, results, cursor, tts);

        // Dialog events reach SearchCallback, which forwards them to the UI listener.
        searchDialog.setListener(searchCallback); // dialog call back

        // notify the UI when the search completes
        searchDialog.setCompletionListener(new SearchCompletionHandler(this));
    }

    /**
     * Enables or disables voice input for the search.
     *
     * @param enable True to enable; False to disable.
     */
    public void setEnabled(boolean enable) {
        // Stored so setupSearch can apply it if the search has not been built yet.
        enabled = enable;

        if (voiceDialSearch != null) {
            voiceDialSearch.setVoiceEnabled(enabled);
        }
    }

    /**
     * Lets InitCallback run ActionBase.internal_init, which a separate class cannot reach through
     * super.
     */
    void superInternalInit(ActionInit params) {
        super.internal_init(params);
    }

}
