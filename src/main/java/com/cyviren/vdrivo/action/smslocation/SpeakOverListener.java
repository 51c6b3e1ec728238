/*
 * Runs when PoiSearchFinder's wait prompt finishes. It marks speech as done and announces the
 * results if the search has already ended. This is the other half of the handshake in
 * deliverResults.
 */
package com.cyviren.vdrivo.action.smslocation;

import com.cyviren.tts.TTS;

class SpeakOverListener implements TTS.OnSpeakOverListener
{
    final PoiSearchFinder outer;

    SpeakOverListener(PoiSearchFinder outer)
    {
        super();
        this.outer = outer;
    }

    @Override
    public void onSpeakOver()
    {
        outer.speechDone = true;
        // While still searching, deliverResults announces the list when it arrives, because
        // speechDone is now true.
        if (outer.searching == false)
        {
            outer.notifyResults();
        }
    }
}
