/*
 * Runs recognition on the MSC engine. Init logs in, then creates the engine and an
 * MscRecognizerPending. StartRecognition cancels any session, starts the recognizer and arms a
 * 10-second stop timer. The listener callbacks stop recording, store the formatted text and wake
 * the recognizer through onResult or onError. speechRecognizer acts as the live flag: release
 * clears it, and StartRecognition and the result and error callbacks check it first, so calls made
 * before login completes or after release do nothing.
 */
package com.cyviren.voicerecognition;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.speech.RecognizerListener;
import com.iflytek.cloud.speech.RecognizerResult;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;
import com.iflytek.cloud.speech.SpeechRecognizer;
import com.iflytek.cloud.speech.SpeechUser;
import com.cyviren.utils.VLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Recognizer client backed by the MSC engine. speechRecognizer is the engine. The recognizer field
 * holds an MscRecognizerPending that blocks until a result, an error or a stop arrives.
 */
public class MscRecognizerClient extends AbstractRecognizerClient
{
    SpeechRecognizer        speechRecognizer = null;
    /**
     * Non-null only while a timeout is armed. StartRecognition creates it, and cancelTimeout stops
     * and clears it.
     */
    private Timer           timeoutTimer = null;
    /**
     * Holds the callback from the last StartRecognition. onResult reports only while it is
     * non-null, and release clears it.
     */
    AbstractRecognizer.VoiceRecognizerCallback callback = null;


    public MscRecognizerClient(HashSet<String> set)
    {
        super(set);
    }

    @Override
    public void Init(final Context context, final IInitListener listener, String resourcePath)
    {
        super.Init(context, listener, resourcePath);
        String s = "appid=YOUR_APP_ID";
        // The engine and the pending recognizer are created only after login completes with no
        // error. On a login error nothing is created and the init listener is called with false.
        SpeechUser.getUser().login(this.context, null, null, s, new SpeechListener() {

            @Override
            public void onData(byte[] data) { }

            @Override
            public void onEvent(int eventType, Bundle params) { }

            @Override
            public void onCompleted(SpeechError error)
            {
                if (error == null) {
                    speechRecognizer = SpeechRecognizer.createRecognizer(MscRecognizerClient.this.context);
                    recognizer = new MscRecognizerPending(MscRecognizerClient.this);

                    if (listener != null) {
                        listener.onInitComplete(MscRecognizerClient.this, true);
                    }

                } else if (listener != null) {
                    listener.onInitComplete(MscRecognizerClient.this, false);
                }
            }
        });

    }

    /**
     * The timeout is cancelled first so its task cannot run against speechRecognizer after it is
     * cleared. Everything else runs only if the engine was created.
     */
    @Override
    public void release()
    {
        cancelTimeout();
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
            speechRecognizer.cancel();
            SpeechUser.getUser().logout();

            // Clearing this makes later result and error callbacks and StartRecognition calls do
            // nothing.
            speechRecognizer = null;
            recognizer = null;
            callback = null;
        }
    }

    @Override
    public void StartRecognition(AbstractRecognizer.VoiceRecognizerCallback callback)
    {
        VLog.debug("MscRecognizerClient", "StartRecognition!!");

        // The callback is stored even when the engine is not ready yet, although nothing starts
        // then.
        this.callback = callback;
        if (speechRecognizer != null) {
            ((DummyRecognizer)(recognizer)).setResults((ArrayList<String>)null);
            // Cancels any session still running before the recognizer starts a new one.
            speechRecognizer.cancel();
            recognizer.Start(callback);

            // Cancelling first keeps a single timer; otherwise an earlier task would stay armed.
            cancelTimeout();
            // Runs as a daemon timer thread, so a pending timeout does not keep the process alive.
            timeoutTimer = new Timer(true);
            timeoutTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    VLog.debug("MscRecognizerClient", "speech time out");

                    if (GetVoiceRecord() != null)
                       GetVoiceRecord().stopRecord2();

                    // Stops listening if end of speech has not cancelled the timer within 10
                    // seconds.
                    speechRecognizer.stopListening();
                }
            }, 10000); //no speech time out = 10s

        }
    }


    /**
     * Engine callbacks. Each one checks speechRecognizer, so events that arrive after release are
     * ignored.
     */
    RecognizerListener listener = new RecognizerListener()
    {

        @Override
        public void onBeginOfSpeech()
        {
            VLog.debug("MscRecognizerClient", "begin of speech");
        }

        @Override
        public void onEndOfSpeech()
        {
            VLog.debug("MscRecognizerClient", "end of speech");
            // Speech ended in time, so the 10-second stop is no longer needed.
            cancelTimeout();

            if (GetVoiceRecord() != null)
                GetVoiceRecord().stopRecord2();


        }

        @Override
        public void onError(SpeechError error)
        {
            // Read before the null check, so the code is logged even after release.
            int type = error.getErrorCode();

            VLog.debug("MscRecognizerClient", "errorCode: " + type);

            if (speechRecognizer != null) {
                VLog.debug("MscRecognizerClient", "on error: " + type);

                if (GetVoiceRecord() != null)
                    GetVoiceRecord().stopRecord2();

                recognizer.onError(mapError(type));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, String message)
        {
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast)
        {
            if (speechRecognizer != null) {
                if (GetVoiceRecord() != null)
                    GetVoiceRecord().stopRecord2();

                ((DummyRecognizer)recognizer).clearResults();

                // Each call clears the results and stores at most one, the formatted text at
                // confidence 100, so only the latest call's text remains.
                int count = 0;
                String s = ResultFormatter.format(result.getResultString());

                if (!s.isEmpty()) {
                    ((DummyRecognizer) recognizer).addResult(s);
                    count++;
                }

                VLog.debug("MscRecognizerClient", "iflytek asr result: " + s);


                // Empty text becomes an error: mapError(20005) gives ERROR_NO_RESULT.
                if (callback != null) {
                    if (count > 0) {
                        recognizer.onResult();
                    }
                    else
                        recognizer.onError(mapError(20005));
                }

            }
        }

        @Override
        public void onVolumeChanged(int volume)
        {
        }
    };

    /**
     * Timer.cancel discards the scheduled task, while a task that is already running finishes.
     * MscRecognizerPending.DoStop also calls this.
     */
    final void cancelTimeout()
    {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    // Maps MSC error codes to the RecognizerController error codes
    private static int mapError(int errorCode)
    {
        // Codes not listed fall through to ERROR_NO_NETWORK. For example, 10118 gives
        // ERROR_NO_VOICE (20003), 20004 gives ERROR_NO_RESULT (20001), and 20009 gives 20000.
        int result = RecognizerController.ERROR_NO_NETWORK;
        switch (errorCode) {
            case 10118:
            case 20006:
            case 20007:
            case 20008:
                result = RecognizerController.ERROR_NO_VOICE;
                break;
            case 20004:
            case 20005:
                result = RecognizerController.ERROR_NO_RESULT;
                break;
            default:
                break;
        }
        return result;
    }

}
