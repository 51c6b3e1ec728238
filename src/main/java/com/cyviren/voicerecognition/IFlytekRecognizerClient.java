package com.cyviren.voicerecognition;

import com.iflytek.speech.SpeechRecognizer;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Timer;

/**
 * Recognizer client backed by the speech service's SpeechRecognizer, the counterpart of
 * MscRecognizerClient. The recognizer field holds an IFlytekPendingRecognizer that blocks until a
 * result, an error or a stop arrives. parameters are applied to the engine at each start.
 */
public class IFlytekRecognizerClient extends AbstractRecognizerClient
{
    SpeechRecognizer iflytekRecognizer = null;
    final HashMap<String, String> parameters = new HashMap<String, String>();
    IFlytekRecognizerListener listener = null;
    AbstractRecognizer.VoiceRecognizerCallback callback = null;
    private Timer timeoutTimer = null;
    private boolean recordStarted = false;

    public IFlytekRecognizerClient(HashSet<String> words)
    {
        super(words);
    }

    /**
     * A later value for the same key replaces the earlier one.
     */
    public void setParameter(String key, String value)
    {
        parameters.put(key, value);
    }

    @Override
    public void Init(Context context, IInitListener initListener, String resourcePath)
    {
        super.Init(context, initListener, resourcePath);
        // The engine reports through IFlytekInitListener, which hands the code to onInitResult.
        iflytekRecognizer = new SpeechRecognizer(this.context, new IFlytekInitListener(this, initListener));
    }

    /**
     * Code 0 goes on to initRecognizer; any other code reports a failed init.
     */
    void onInitResult(IInitListener l, int code)
    {
        if (code == 0)
        {
            initRecognizer(l, 0);
        } else if (l != null)
        {
            l.onInitComplete(this, false);
        }
    }

    /**
     * Creates the pending recognizer and the engine listener, then reports a completed init.
     */
    protected void initRecognizer(IInitListener l, int cacheMode)
    {
        recognizer = new IFlytekPendingRecognizer(this);
        listener = new IFlytekRecognizerListener(this);
        if (l != null)
        {
            l.onInitComplete(this, true);
        }
    }

    @Override
    public void release()
    {
        cancelTimeout();
        if (iflytekRecognizer != null)
        {
            iflytekRecognizer.cancel(listener);
            iflytekRecognizer = null;
            recognizer = null;
            callback = null;
        }
    }

    @Override
    public void StartRecognition(AbstractRecognizer.VoiceRecognizerCallback callback)
    {
        ((DummyRecognizer) recognizer).setResults((ArrayList<String>) null);
        this.callback = callback;
        if (iflytekRecognizer != null)
        {
            // Any session still running on the engine is dropped before a new one starts.
            iflytekRecognizer.cancel(listener);
            recordStarted = false;
            recognizer.Start(callback);

            cancelTimeout();
            timeoutTimer = new Timer(true);
            timeoutTimer.schedule(new IFlytekTimeoutTask(this), 10000); // no speech time out = 10s
        }
    }

    final void cancelTimeout()
    {
        if (timeoutTimer != null)
        {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * Starts the voice record once per recognition; the pending recognizer and the engine's
     * begin-of-speech both call this.
     */
    static void onSpeechBegin(IFlytekRecognizerClient c)
    {
        if (!c.recordStarted && c.GetVoiceRecord() != null)
        {
            c.recordStarted = true;
            c.GetVoiceRecord().startRecord();
        }
    }

    static void onSpeechEnd(IFlytekRecognizerClient c)
    {
        c.cancelTimeout();
        if (c.GetVoiceRecord() != null)
        {
            c.GetVoiceRecord().stopRecord2();
        }
    }

    // Maps engine error codes to the RecognizerController error codes, as MscRecognizerClient.
    static int mapError(int errorCode)
    {
        switch (errorCode)
        {
            case 10118:
            case 20006:
            case 20007:
            case 20008:
                return RecognizerController.ERROR_NO_VOICE;
            case 20004:
            case 20005:
                return RecognizerController.ERROR_NO_RESULT;
            default:
                return RecognizerController.ERROR_NO_NETWORK;
        }
    }
}
