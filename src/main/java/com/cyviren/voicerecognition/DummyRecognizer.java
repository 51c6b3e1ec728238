/*
 * A recognizer with no engine of its own: the audio, grammar and lifecycle hooks do nothing, and
 * results come only from callers through setResults, addResult and clearResults, which all write
 * the inherited mRecognitionResult list. MscRecognizerPending and IFlytekPendingRecognizer
 * subclass it and fill that list from their engine callbacks before reporting a result.
 */
package com.cyviren.voicerecognition;

import com.cyviren.utils.VLog;

import java.util.ArrayList;

public class DummyRecognizer extends AbstractRecognizer
{
    private RecognitionSession session = null;

    public DummyRecognizer()
    {
        session = null;
    }

    @Override
    public void OnAudioStop() {}

    @Override
    public void DoRecognize() {}

    @Override
    public void DoStop()
    {
        if (session != null)
        {
            RecognitionSession fSession = session;
        }
    }

    @Override
    public void DoDestroy() {}

    @Override
    public void PutAudio(byte[] data, int size) {}

    @Override
    public void SetGrammar(String grammar) {}

    /**
     * Replaces all results. Confidence starts at 80 and drops by one per entry, so three strings
     * get 80, 79 and 78. Null just empties the list.
     */
    public final void setResults(ArrayList<String> results)
    {
        mRecognitionResult.clear();
        if (results != null)
        {
            int confidence = 80;
            for (String s : results)
            {
                RecognitionResult r = new RecognitionResult(confidence, s);
                mRecognitionResult.add(r);
                VLog.debug("DummyRecognizer", "has result:" + s);
                confidence--;
            }
        }
    }

    public final void clearResults()
    {
        mRecognitionResult.clear();
    }

    /**
     * Appends without clearing, at a fixed confidence of 100.
     */
    public final void addResult(String s)
    {
        RecognitionResult r = new RecognitionResult(100, s);
        mRecognitionResult.add(r);
    }

}
