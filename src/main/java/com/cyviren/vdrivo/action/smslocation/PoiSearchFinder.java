/*
 * Runs a spoken POI search for a location text. startPoiSearch clears the shown results, starts a
 * city search with the Baidu listener, and speaks a wait prompt. The searching and speechDone
 * flags settle the race between the provider's answer and the end of the prompt. deliverResults
 * stores the first list and announces it if the prompt has finished; otherwise SpeakOverListener
 * announces it when the prompt ends. notifyResults speaks a failure, the single result, or the
 * result count and fills the listener, unless onStop has set stopped. beginSearch and endSearch
 * tell the SearchUpdateListener about each state change.
 */
package com.cyviren.vdrivo.action.smslocation;

import android.content.Context;
import android.os.SystemClock;

import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.a.voicenavigation.StringCallback;
import com.cyviren.vdrivo.audio.SoundEffectPlayer;
import com.cyviren.vdrivo.datasearch.SearchBase;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.navigation.poi.PoiListCallback;
import com.cyviren.vdrivo.navigation.poi.PoiSearchCallback;
import com.cyviren.vdrivo.navigation.poi.PoiSearchProvider;

import java.util.ArrayList;

public class PoiSearchFinder extends SearchBase
{
    /**
     * True from startPoiSearch until the first list is accepted or the search is stopped;
     * SpeakOverListener reads it.
     */
    boolean searching = false;

    /**
     * Set by SpeakOverListener when the wait prompt ends; reset at each new search.
     */
    boolean speechDone = false;

    /**
     * True after onStop until the next search starts. No results are spoken or reported meanwhile.
     */
    private volatile boolean stopped = false;

    private SearchUpdateListener updateListener = null;

    /**
     * The last accepted list, kept after endSearch so SpeakOverListener can still announce it.
     */
    private ArrayList<SearchItem> poiResults = null;

    /**
     * elapsedRealtime when searchCity was called; the result listeners log latency against it.
     */
    long searchStartTime = 0;

    PoiListCallback amapListener = new AmapResultListener(this);

    PoiListCallback baiduListener = new BaiduResultListener(this);

    PoiSearchCallback errorListener = new PoiSearchErrorListener(this);

    StringCallback resultCallback = new SearchResultCallback(this);

    PoiSearchProvider navigator;

    private Context context;

    private TTS tts;

    /**
     * The SoundEffectPlayer argument is not stored.
     */
    public PoiSearchFinder(Context context, TTS tts, PoiSearchProvider navigator,
            SearchUpdateListener listener, SoundEffectPlayer sep)
    {
        this.updateListener = listener;
        this.navigator = navigator;
        this.context = context;
        this.tts = tts;

    }

    @Override
    public void onStop()
    {
        // stopped is set before endSearch, so a later notifyResults from the prompt's end speaks
        // nothing.
        stopped = true;
        endSearch();
        super.onStop();
    }

    public void search(String query)
    {
        startPoiSearch(query);
    }

    // only the first result list that arrives while searching is used
    synchronized boolean deliverResults(ArrayList<SearchItem> result)
    {
        // If the prompt is still playing, results stay in poiResults and SpeakOverListener speaks
        // them.
        if (searching)
        {
            // Clearing the flag makes every later list for this search return false. onStop also
            // clears it, so lists that arrive after a stop are rejected.
            searching = false;
            poiResults = result;
            // If the prompt is still playing, poiResults waits for SpeakOverListener to announce
            // it.
            if (speechDone)
            {
                notifyResults();
            }
            endSearch();

            return true;
        }

        return false;
    }

    final void startPoiSearch(String locationText)
    {
        // Flags are reset before searchCity runs. If the provider answers at once, the list is
        // stored while speechDone is false, and the prompt's end announces it.
        speechDone = false;
        stopped = false;
        beginSearch();

        searchStartTime = SystemClock.elapsedRealtime();
        navigator.searchCity(this.context, locationText, baiduListener);
        // An empty list clears any earlier results while the search runs.
        listener.onResultsFilled(new ArrayList<SearchItem>());
        tts.startTTS(tts.getTtsResource().getTtsText(StringResourceIds.tts_wait_for_poi_search,
                locationText), new SpeakOverListener(this));
    }

    private void beginSearch()
    {
        searching = true;
        if (updateListener != null)
        {
            updateListener.onUpdate();
        }
    }

    private void endSearch()
    {
        searching = false;
        if (updateListener != null)
        {
            updateListener.onUpdate();
        }
    }

    final void notifyResults()
    {
        if (stopped)
        {
            return;
        }
        // A null or empty list speaks the failure prompt and cancels the listener.
        if (poiResults == null || poiResults.isEmpty())
        {
            tts.startTTS(StringResourceIds.tts_search_failed, null);
            listener.onCancelled();
        }
        else
        {
            String speech;

            // One result speaks its text in the press-OK prompt; for example, three results speak
            // the count 3 in the selection prompt.
            if (poiResults.size() == 1)
            {
                speech = tts.getTtsResource().getTtsText(
                        StringResourceIds.tts_press_ok_to_navigation, poiResults.get(0).getText());
            }
            else
            {
                speech = tts.getTtsResource().getTtsText(
                        StringResourceIds.tts_multi_destination_for_selection, poiResults.size());
            }

            tts.startTTS(speech, null);

            listener.onResultsFilled(poiResults);
        }
    }
}
