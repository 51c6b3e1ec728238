/*
 * Runs a voice search for a navigation destination: the top recognized phrase is offered as one
 * item that carries SearchTrigger as its callback, and choosing it starts a city POI search. Two
 * flags coordinate the end: searching is true while the POI search runs, and speechDone becomes
 * true once the waiting prompt has been spoken. Results are read out only after both the prompt
 * has ended and the results have arrived, by whichever of these happens last. Every change of
 * searching made through markSearching or clearSearching notifies the state listener.
 */
package com.cyviren.vdrivo.a.voicenavigation;

import android.content.Context;

import com.cyviren.audio.AudioSource;
import com.cyviren.audio.VoiceRecord;
import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.audio.SoundEffectPlayer;
import com.cyviren.vdrivo.datasearch.SearchDataSource;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.VoiceSearch;
import com.cyviren.vdrivo.navigation.poi.PoiSearchCallback;
import com.cyviren.vdrivo.navigation.poi.PoiListCallback;
import com.cyviren.vdrivo.navigation.poi.PoiSearchProvider;
import com.cyviren.voicerecognition.RecognitionResult;
import com.cyviren.voicerecognition.RecognizerController;

import java.util.ArrayList;

/**
 * Voice search for navigation destinations.
 */
public class VoiceNavigationSearch extends VoiceSearch {

  /**
   * Set by markSearching and cleared by deliverResult and clearSearching; POI results that arrive
   * while it is false are dropped.
   */
  boolean searching = false;
  /**
   * False while the waiting prompt plays; SpeakOverHandler sets it to true when the speech ends.
   */
  boolean speechDone = false;

  private NavigationStateListener stateListener = null; // state change callback 
  /**
   * The last POI list that was delivered, kept so that promptResults can read it out after the
   * speech ends; null until the first delivery.
   */
  private ArrayList<SearchItem> pendingResults = null;
  long searchStartTime = 0;

  /**
   * Chooses the branch in onResultsReady: a nearby POI search when true, or a single pick-by-name
   * item when false.
   */
  private boolean usePoiSearch = false;
  PoiSearchProvider poiFinder;

  PoiListCallback amapCallback = new AmapPoiCallback(this);

  PoiListCallback baiduCallback = new BaiduPoiCallback(this);

  PoiSearchCallback timeoutCallback = new ChoiceCallback(this);

  /**
   * Attached to the single item built in onResultsReady, so that selecting the name starts the
   * city search.
   */
  StringCallback waitCallback = new SearchTrigger(this);

  public VoiceNavigationSearch(Context context, RecognizerController qa, SearchDataSource params,
      TTS tts, PoiSearchProvider navigator, NavigationStateListener callback, SoundEffectPlayer status) {
    super(context, qa, params, tts, status);

    stateListener = callback;
    poiFinder = navigator;
  }

  /* (non-Javadoc)
   * @see com.cyviren.vdrivo.datasearch.VoiceSearch#onStop()
   */
  @Override
  public void onStop() {
    // Clearing before the base stop makes deliverResult reject any later POI result and lets the
    // state listener hear the change.
    clearSearching();
    super.onStop();

  }

  /**
   * Inidicates if there is an active search in progress data is not yet delivered to UI.
   *
   * @return True if a search is in progress; False otherwise.
   */
  public boolean isSearching() {
    return searching;
  }

  /* (non-Javadoc)
   * @see com.cyviren.vdrivo.datasearch.VoiceSearch#onRecognitionError(int)
   */
  @Override
  protected void onRecognitionError(int error) {
    super.onRecognitionError(error);

    speakError(error);

    if (listener != null) {
      listener.onCancelled();
    }
  }

  /* (non-Javadoc)
   * @see com.cyviren.vdrivo.datasearch.VoiceSearch#onResultsReady(java.util.ArrayList)
   */
  @Override
  protected void onResultsReady(ArrayList<SearchItem> result) {
    // Empty means nothing was recognized: the no-location prompt is spoken and the listener is
    // cancelled.
    if (result.isEmpty()) { // no location resolved
      tts.startTTS(StringResourceIds.tts_no_location, null);
      if (listener != null) {
        listener.onCancelled();
      }
    } else { // location selection
      // Only the top recognition is used; for example, with results "A" and "B", only "A" is
      // searched or offered.
      String wayName = result.get(0).getText();
      if (usePoiSearch) {
        poiFinder.searchNearby(context, wayName, new DestinationCallback(this, wayName));
      }
      else {
        // Process as search by name
        ArrayList<SearchItem> singleResult = new ArrayList<SearchItem>();
        singleResult.add(new CallbackItem(wayName, waitCallback));
        promptChoices(singleResult);
      }
    }
  };

  /**
   * Speaks a press-OK prompt naming the first choice, using the or-other wording when there are
   * several; with no listener, nothing is spoken or shown.
   */
  private void promptChoices(ArrayList<SearchItem> choices) {
    if (listener != null) {

      String speech = null;
      if (choices.size() == 1) {
        speech = tts.getTtsResource().getTtsText(StringResourceIds.tts_press_ok_to_navigation,
            choices.get(0).getText());
      } else {
        speech = tts.getTtsResource().getTtsText(StringResourceIds.tts_press_ok_to_navigation_or_other,
            choices.get(0).getText());
      }

      tts.startTTS(speech, null);

      listener.onResultsFilled(choices);
    }
  }

  /* (non-Javadoc)
   * @see com.cyviren.vdrivo.datasearch.VoiceSearch#getRecognizedItems()
   */
  @Override
  protected ArrayList<SearchItem> getRecognizedItems() {
    // Each recognizer result becomes a plain SearchItem in recognizer order, so index 0 holds the
    // top recognition that onResultsReady uses.
    ArrayList<SearchItem> choices = new ArrayList<SearchItem>();
    for (RecognitionResult recognized : recognizer.GetResults()) {
      choices.add(new SearchItem(recognized.GetString()));
    }

    return choices;
  }

  /* (non-Javadoc)
   * @see com.cyviren.vdrivo.datasearch.VoiceSearch#applyVoiceRecord()
   */
  @Override
  protected void applyVoiceRecord() {
    if (dataSource != null) {
      dataSource.loadSession();
      VoiceRecord session = dataSource.getSession();
      // The audio source is set only when voice input is enabled; otherwise the session is passed
      // on as loaded.
      if (voiceEnabled) {
        AudioSource source = new AudioSource();
        source.configure(true, 2);
        source.setSourceType(true, 0);
        session.setAudioSource(source);
      }

      recognizer.SetVoiceRecord(session);
    }
  }

  private void speakError(int error) {
    // The default covers every unlisted code; for example, error 20002 matches no case and speaks
    // the no-network prompt.
    int prompt = StringResourceIds.tts_error_no_network;
    switch (error) {
      case 20000:
        prompt = StringResourceIds.tts_error_no_network;
        break;
      case 20001:
        prompt = StringResourceIds.tts_error_no_location_result;
        break;
      case 20003:
        prompt = StringResourceIds.tts_error_no_voice;
        break;
      case 20004:
        prompt = StringResourceIds.tts_error_timeout;
        break;
    }

    tts.startTTS(prompt, null);
  }

  /**
   * Synchronized so that only the first caller finds searching true and claims the search; a later
   * call returns false and its list is ignored.
   */
  final synchronized boolean deliverResult(ArrayList<SearchItem> result) {
    boolean isDelivered = false;

    if (searching) {
      searching = false;
      pendingResults = result;
      // If the prompt has already ended, the results are read out now; otherwise SpeakOverHandler
      // calls promptResults when the speech ends.
      if (speechDone) { // already said
        promptResults();
      }

      // searching is already false here, but this call also notifies the state listener of the
      // change.
      clearSearching();
      isDelivered = true;
    }

    return isDelivered;
  }

  /**
   * Called by SearchTrigger before the search starts, so a result that arrives quickly is not
   * dropped as stale.
   */
  final void markSearching() {
    searching = true;
    if (stateListener != null) {
      stateListener.onChange();
    }
  }

  private void clearSearching() {
    searching = false;
    if (stateListener != null) {
      stateListener.onChange();
    }
  }

  final void promptResults() {
    // Null covers speech ending before any delivery, so the search-failed prompt is spoken.
    if (pendingResults == null || pendingResults.isEmpty()) { // not found
      tts.startTTS(StringResourceIds.tts_search_failed, null);
    } else { // read out
      String speech = null;
      if (pendingResults.size() == 1) {
        speech = tts.getTtsResource().getTtsText(StringResourceIds.tts_press_ok_to_navigation,
            pendingResults.get(0).getText());
      } else {
        // Several results speak their count rather than a name; for example, three results give
        // the multi-destination text with 3.
        speech = tts.getTtsResource().getTtsText(StringResourceIds.tts_multi_destination_for_selection,
            pendingResults.size());
      }

      tts.startTTS(speech, null);
      listener.onResultsFilled(pendingResults);
    }
  }

}
