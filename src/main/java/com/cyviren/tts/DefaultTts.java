package com.cyviren.tts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.tts.TtsService.Tts;
import com.iflytek.tts.TtsService.Tts.OnTtsInitListener;
import com.iflytek.tts.TtsService.Tts.OnTtsListener;
import com.cyviren.utils.VLog;

/**
 * The default wrapper of the iFlyTek Tts service engine.
 */
public class DefaultTts extends TTS {

    private static final String TAG = "DefaultTts";

    /** The voice passed to the tts engine. */
    private String voice = "";

    /** The tts engine of iFlyTek. */
    private Tts engine = null;

    /** It will be true if the init complete successfully. */
    boolean ready = false;

    /** The listener for monitoring the tts state. */
    protected OnTtsListener listener = null;

    /**
     * Instantiates a new iFlyTek tts.
     *
     * @param context the context
     * @param ttsResource the tts resource
     * @param voice the voice
     */
    public DefaultTts(Context context, TtsResource ttsResource, String voice) {
        super(context, ttsResource);
        this.voice = voice;
    }

    /* (non-Javadoc)
     * @see com.cyviren.tts.TTS#init()
     */
    @Override
    public void init() {
        super.init();
        // Readiness comes only from the engine's init callback. Until it reports success,
        // speakText completes immediately and stop and isSpeaking do nothing.
        engine = new Tts(context, voice, new OnTtsInitListener() {
            @Override
            public void onInitComplete(Tts engine, boolean success) {
                VLog.debug(TAG, "TTS engine init complete");
                ready = success;
            }
        });

        // One listener is shared by every StartTts call. It moves completion onto the main looper
        // so speakOverListener runs on the main thread.
        listener = new OnTtsListener() {
            @Override
            public void onSpeakOver() {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finishSpeaking();
                    }
                });
            }
        };
    }

    /* (non-Javadoc)
     * @see com.cyviren.tts.TTS#stopTTS()
     */
    @Override
    public void stopTTS() {
        if (ready) {
            engine.StopTts();
        }

    }

    /* (non-Javadoc)
     * @see com.cyviren.tts.TTS#isTTSSpeaking()
     */
    @Override
    public boolean isTTSSpeaking() {
        return ready ? engine.IsPlaying() : false;
    }

    /* (non-Javadoc)
     * @see com.cyviren.tts.TTS#speakText(java.lang.String, int)
     */
    @Override
    protected final void speakText(String text, int stream) {
        // If the engine is not ready, the request completes at once without audio.
        if (ready) {
            engine.StartTts(text, stream, listener);
        } else {
            finishSpeaking();
        }
    }
}
