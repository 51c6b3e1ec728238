package com.cyviren.vdrivo.a.voicenavigation;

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
import com.cyviren.vdrivo.location.LocationServiceBase;
import com.cyviren.vdrivo.navigation.poi.PoiSearchProvider;
import com.cyviren.voicerecognition.RecognizerController;

/**
 * Voice-based navigation action.
 *
 */
public class VoiceNavigationAction extends ActionBase {

    protected TTS tts = null;
    protected PoiSearchProvider poiFinder;
    protected RecognizerController recognizer = null;
    protected SearchDataSource searchParams = null;
    protected SoundEffectPlayer settings = null;
    protected VoiceSearchList navigationDialog;
    protected VoiceNavigationCallback dialogListener;
    protected LocationServiceBase locationProvider = null;
    protected AudioFocusController recordManager = null;
    protected VoiceNavigationSearch searchHelper = null;
    protected boolean enabled = true;
    /**
     * Built at construction with this action; it reads dialogListener when fired, so
     * setDialogListener may be called later.
     */
    private NavigationStateListener searchResultListener = new NavigationDoneHandler(this);
    private SearchListener2 searchCallback = new NavigationEventListener(this);


    /**
     * Creates a new instance.
     *
     * @param context        Application context.
     * @param cls            Application main UI class, which can be restarted when this
     *                       action is activated.
     * @param services       Location services provider.
     * @param qa             Voice recognition engine.
     * @param params         Search data.
     * @param tts            Text-to-Speech engine.
     * @param status         Sound effect manager.
     * @param factory        The factory class for creating AudioFocusController object.
     */
    public VoiceNavigationAction(Context context, Class<?> cls,
            LocationServiceBase services, RecognizerController qa, SearchDataSource params, TTS tts,
            SoundEffectPlayer status,
            AudioFocusControllerFactory factory) {
        super(context, cls);


        this.tts = tts;
        this.locationProvider = services;
        this.recognizer = qa;
        this.searchParams = params;
        this.settings = status;

        mId = 100003;
        mIcon = IconResources.icon_voice_navigation;
        mName = mContext.getString(StringResourceIds.action_voice_navigation_name);
        mTtsResourceId = StringResourceIds.tts_action_voice_navigation;
        mHelpMessage = mContext.getString(StringResourceIds.title_help_message_voice_navigation);

        // Without a factory recordManager stays null and audio focus is skipped.
        if (factory != null) {
            recordManager = factory.createController();
        }

    }

    /* (non-Javadoc)
     * @see com.cyviren.vdrivo.action.ActionBase#internal_init(com.cyviren.vdrivo.action.ActionInit)
     */
    @Override
    protected void internal_init(ActionInit params) {
        // Builds the search and dialog before the recognizer starts; locationProvider must be
        // non-null, since setupSearch takes the POI provider from it.
        setupSearch();

        recognizer.Init("", new VoiceInitListener(this, params));
    }

    /* (non-Javadoc)
     * @see com.cyviren.vdrivo.action.ActionBase#internal_destroy()
     */
    @Override
 protected void internal_destroy() {

  // Recognizer and POI provider are released and nulled before the base teardown, so a second
  // destroy skips them. The search holds the same provider and must not search after this.
  if (recognizer != null) {
   recognizer.release();
   recognizer = null;
  }

  if (poiFinder != null) {
   poiFinder.release();
   poiFinder = null;
  }

  super.internal_destroy();
 }

    @Override
    public void run() {
        super.run();

        if (recordManager != null) {
            recordManager.requestFocus(AudioManager.AUDIOFOCUS_GAIN);
        }

        // navigationDialog is only set by internal_init, so run requires init first.
        navigationDialog.onRefresh();

        // go to UI
        openMainActivity();
    }

    /* (non-Javadoc)
     * @see com.cyviren.vdrivo.action.ActionBase#exit()
     */
    @Override
    public void exit() {
        super.exit();

        // Clears the dialog before giving up audio focus, the reverse of run.
        navigationDialog.onCleared();

        if (recordManager != null) {
            recordManager.abandonFocus();
        }
    }

    /* (non-Javadoc)
     * @see com.cyviren.vdrivo.action.ActionBase#setupOnKeyPressedListener()
     */
    @Override
    protected void setupOnKeyPressedListener() {
        mOnKeyPressedListener = new NavigationKeyListener(this);
    }

    /**
     * Gets the search dialog.
     *
     * @return The dialog.
     */
    public VoiceSearchList getDialog() {
        return navigationDialog;
    }

    /**
     * Sets callback for UI notifications.
     *
     * @param l Callback handler.
     */
    public void setDialogListener(VoiceNavigationCallback l) {
        dialogListener = l;
    }

    // Creates the search controller and list adapter.
    private void setupSearch() {

        // POI search provider from the location service
        poiFinder = locationProvider.getNavigator();

        // Search controller
        searchHelper =
                new VoiceNavigationSearch(mContext, recognizer, searchParams, tts, poiFinder,
                        searchResultListener, settings);
        // Applies the enabled flag stored on this action each time the search is rebuilt.
        searchHelper.setVoiceEnabled(enabled);

        // List dialog adapter
        SpokenResultList results = new SpokenResultList(tts, null);
        ResultCursor cursor = new ResultCursor(results);
        navigationDialog = new VoiceSearchList(searchHelper, results, cursor, tts);

        // Setup callback handlers
        navigationDialog.setListener(searchCallback);
        // Set call back to handler in UI
        navigationDialog.setCompletionListener(new MicrophoneStateListener(this));
    }

    /**
     * Lets a separate init listener class run ActionBase.internal_init, which it cannot reach
     * through super.
     */
    void superInternalInit(ActionInit params) {
        super.internal_init(params);
    }

}
