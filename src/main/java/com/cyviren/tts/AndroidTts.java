/*
 * Wraps the platform TextToSpeech engine behind the TTS base class. init creates the engine
 * asynchronously, and only when its init callback reports success does it set US English, a 0.9
 * speech rate and a completion listener, then mark the wrapper ready. Until then, and after a
 * failed init, speakText reports completion at once through finishSpeaking instead of speaking.
 * Engine completion and error callbacks are posted to the main looper, so finishSpeaking and the
 * listener it calls run on the main thread. The ready flag and the tts field together guard
 * stopTTS, isTTSSpeaking and speakText.
 */
package com.cyviren.tts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Locale;

/**
 * The default wrapper of Android API text To Speech engine.
 */
public class AndroidTts extends TTS {

    /** The Constant UTTERANCE_ID_ANDROID_TTS. */
    private static final String UTTERANCE_ID_ANDROID_TTS = "UTTERANCE_ID_ANDROID_TTS";

    /** The tts engine. */
    TextToSpeech tts = null;

    /** The utterance params. */
    private HashMap<String, String> utteranceParams = null;

    /** It will be true if the init complete successfully. */
    boolean ready = false;

    /**
     * Instantiates a new android tts.
     *
     * @param context the context
     * @param ttsResource the tts resource
     */
    public AndroidTts(Context context, TtsResource ttsResource) {
        super(context, ttsResource);
    }

    /* (non-Javadoc)
     * @see com.cyviren.tts.TTS#init()
     */
    @Override
    public void init() {
        super.init();
        // One params map is built here and reused by every speak call. The fixed utterance id in
        // it lets the engine deliver the completion callbacks set up in onInit, and speakText
        // later adds the stream to this same map.
        utteranceParams = new HashMap<String, String>();
        utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, UTTERANCE_ID_ANDROID_TTS);

        // The listener fires after this constructor has returned, so tts is already assigned when
        // onInit dereferences it.
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @SuppressLint("NewApi")
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Set language for tts engine
                    tts.setLanguage(Locale.US);
                    // 1.0 is the engine's normal rate, so 0.9 speaks about ten percent slower.
                    tts.setSpeechRate(0.9f);

                    // Do not support UtteranceProgressListener before API level 15.
                    // Earlier version (lower than API level 15) use
                    // OnUtteranceCompletedListener to monitor whether synthesis
                    // is completed.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        tts.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
                            @Override
                            public void onUtteranceCompleted(String utteranceId) {
                                // The engine may call back on its own thread, so posting to the
                                // main looper keeps finishSpeaking on the main thread.
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        finishSpeaking();
                                    }
                                });
                            }
                        });
                    } else {
                        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                            @Override
                            public void onDone(String utteranceId) {
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        finishSpeaking();
                                    }
                                });
                            }

                            // An error also ends the request, so the speak-over listener is still
                            // called and the caller is not left waiting.
                            @Override
                            public void
                                    onError(String utteranceId) {
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        finishSpeaking();
                                    }
                                });
                            }

                            @Override
                            public void onStart(String utteranceId) {
                            }
                        });
                    }

                    // This is set last, so the guards in speakText and stopTTS pass only once
                    // language, rate and listener are all in place.
                    ready = true;
                }
            }
        });
    }

    /* (non-Javadoc)
     * @see com.cyviren.tts.TTS#release()
     */
    @Override
    public void release() {
        if (tts != null) {
            tts.shutdown();
            // Clearing the field makes the tts null checks in stopTTS, isTTSSpeaking and speakText
            // skip the shut-down engine, even though ready stays true.
            tts = null;
        }
    }

    /* (non-Javadoc)
     * @see com.cyviren.tts.TTS#stopTTS()
     */
    @Override
    public void stopTTS() {
        if (ready && tts != null) {
            tts.stop();
        }
    }

    /* (non-Javadoc)
     * @see com.cyviren.tts.TTS#isTTSSpeaking()
     */
    @Override
    public boolean isTTSSpeaking() {
        return ready && tts != null ? tts.isSpeaking() : false;
    }

    /* (non-Javadoc)
     * @see com.cyviren.tts.TTS#speakText(java.lang.String, int)
     */
    @Override
    protected final void speakText(String text, int stream) {
        if (ready && tts != null) {
            utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_STREAM,
                    String.valueOf(stream));
            // QUEUE_FLUSH drops anything still queued or playing, so only the latest request is
            // heard.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, utteranceParams);
        } else {
            // When the engine is not ready, completion is reported immediately so callers chaining
            // on onSpeakOver keep going.
            finishSpeaking();
        }
    }
}
