/*
 * Blocking recognizer for MscRecognizerClient. DoRecognize configures and starts the client's
 * engine, starts recording, then parks its thread on lock for up to 60 seconds. The client's
 * engine callbacks call onResult or onError, and DoStop cancels the engine; each of these notifies
 * lock to release the waiting thread.
 */
package com.cyviren.voicerecognition;

import android.util.Log;

import com.cyviren.utils.VLog;

final class MscRecognizerPending extends DummyRecognizer
{
    final MscRecognizerClient client;

    private Object                  lock = new Object();

    public MscRecognizerPending(MscRecognizerClient client)
    {
        this.client = client;
    }

    @Override
    public void onResult()
    {
        // The waiting DoRecognize is woken before the base class handles the result.
        synchronized (lock)
        {
            lock.notifyAll();
        }

        super.onResult();
    }

    @Override
    public void onError(int error)
    {
        synchronized (lock)
        {
            lock.notifyAll();
        }

        super.onError(error);
    }

    @Override
    public void DoRecognize()
    {
        // Before Init's login completes the engine is null, so this returns at once without
        // waiting.
        if ( client.speechRecognizer != null)
        {
            client.speechRecognizer.setParameter("cloud_grammar", null);
            client.speechRecognizer.setParameter("audio_source","-1");
            client.speechRecognizer.setParameter("domain", "poi");

            client.speechRecognizer.setParameter("timeout","8000");
            client.speechRecognizer.setParameter("speech_timeout",String.valueOf(10000));

            // The engine's sample rate follows the voice record when one is set.
            if (GetVoiceRecord() != null)
                client.speechRecognizer.setParameter("sample_rate", String.valueOf(GetVoiceRecord().getSampleRate()));

            client.speechRecognizer.startListening(client.listener);

            // Recording starts only after startListening, so the engine is already listening when
            // audio begins.
            if (GetVoiceRecord() != null)
                GetVoiceRecord().startRecord();

            ((MscRecognizerPending)client.recognizer).mIsRecognizeStartPending = false;

            synchronized (lock)
            {
                try
                {
                    // Returns on a notify from onResult, onError or DoStop, or after 60 seconds.
                    lock.wait(60 * 1000);
                }
                catch (InterruptedException e)
                {
                    // An interrupt is logged and the method returns as if it had been woken.
                    VLog.error("MscRecognizerClient", Log.getStackTraceString(e));
                }
            }
        }
    }

    @Override
    public void PutAudio(byte[] data, int size)
    {
        client.speechRecognizer.writeAudio(data, 0, size);
    }

    @Override
    public void DoStop()
    {
        client.cancelTimeout();

        if (client.speechRecognizer != null)
            client.speechRecognizer.cancel();

        synchronized (lock)
        {
            lock.notifyAll();
        }
    }
}
