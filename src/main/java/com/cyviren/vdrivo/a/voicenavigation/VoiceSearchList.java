package com.cyviren.vdrivo.a.voicenavigation;

import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.datasearch.ResultCursor;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.SpokenResultList;
import com.cyviren.vdrivo.datasearch.VoiceResultController;
import com.cyviren.vdrivo.datasearch.VoiceSearch;

import java.util.ArrayList;

/**
 * Voice search list controller.
 */
public class VoiceSearchList extends VoiceResultController {

    /**
     * Constructor.
     */
    public VoiceSearchList(VoiceSearch voiceSearch,
                           SpokenResultList results,
                           ResultCursor resultsView,
                           TTS tts) {
        super(voiceSearch, results, resultsView, tts);
    }

    /**
     * @return True if the list is processing voice input.
     */
    public boolean isRecognizing() {
        // Requires the search passed to the constructor to be a VoiceNavigationSearch; any other
        // type throws ClassCastException here.
        return ((VoiceNavigationSearch) search).isSearching();
    }

    @Override
    protected void updateResults(ArrayList<SearchItem> cards) {
        // Runs before the selection below, so index 0 refers to the new cards. Only the first
        // card's type is checked.
        super.updateResults(cards);

        /*
         * Select the first item when the results are callback items.
         */
        if (!cards.isEmpty() && cards.get(0) instanceof CallbackItem) {
            cursor.selectSilently(0);
        }
    }
}
