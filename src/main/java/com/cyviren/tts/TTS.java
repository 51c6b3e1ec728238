package com.cyviren.tts;

import android.content.Context;
import android.media.AudioManager;

/**
 * This entity should be inherit by all specific TTS engine wrapper. By
 * abstracting a TTS entity, it makes the app be no chance to use different TTS
 * engine which is fit for your requirements.
 */
public abstract class TTS {

    /**
     * This listener is used to monitor the behavior of speaking over process. It
     * can be used for speech related feature.
     */
    public interface OnSpeakOverListener {

        /**
         * Method is called when a speaking process is completed.
         */
        void onSpeakOver();
    }

    /**
     * This listener is used to monitor the behavior of interrupting a tts process.
     * It can be used for speech related feature.
     */
    public interface OnSpeakInterruptListener {

        /**
         * Method is called when try to interrupt a speaking process.
         */
        void onSpeakInterrupt();
    }

    /** The on speak over listener. */
    protected OnSpeakOverListener speakOverListener = null;

    /** The on speak interrupt listener. */
    protected OnSpeakInterruptListener interruptListener = null;

    /** The context for the activity. */
    protected Context context = null;

    /** The tts resource. */
    protected TtsResource resource = null;

    /**
     * Instantiates a new tTS.
     *
     * @param context the application context
     * @param ttsResource the tts resource
     */
    public TTS(Context context, TtsResource ttsResource) {
        this.context = context;
        this.resource = ttsResource;
    }

    /**
     * Method for initializing the tts engine.
     */
    public void init() {
        if (resource != null) {
            resource.init();
        }
    }

    /**
     * Method for releasing the tts engine.
     */
    public void release() {
        // Speech is stopped before the resource is released.
        stopTTS();
        if (resource != null) {
            resource.release();
        }
    }

    public TtsResource getTtsResource() {
        return this.resource;
    }

    /**
     * Method to stop the current speaking actively. For example if the user
     * wants to say something new soon, we need to stop what ever the speaker is
     * speaking.
     */
    public abstract void stopTTS();

    /**
     * Starts speaking the text.
     *
     * @param text the text
     * @param stream the stream
     * @param listener the listener
     */
    public void startTTS(String text, int stream, OnSpeakOverListener listener) {
        // Any current speech is stopped first. A pending interrupt listener fires once and is
        // cleared before the new speak-over listener is installed.
        stopTTS();
        if (interruptListener != null) {
            interruptListener.onSpeakInterrupt();
            interruptListener = null;
        }
        setOnSpeakOverListener(listener);
        // Null or empty text never reaches the engine, and the listener still gets onSpeakOver,
        // synchronously.
        if (text == null || text.isEmpty()) {
            finishSpeaking();
        } else {
            speakText(text, stream);
        }
    }

    public void startTTS(String text, OnSpeakOverListener listener) {
        startTTS(text, AudioManager.STREAM_MUSIC, listener);
    }

    /**
     * A resId of 0 yields empty text, which completes at once without speaking.
     */
    public void startTTS(int stringResId, OnSpeakOverListener listener) {
        startTTS(resource.getTtsText(stringResId), listener);
    }

    /**
     * Method for set listener for monitoring the state of the tts engine.
     *
     * @param onSpeakOverListener the on speak over listener
     */
    public void setOnSpeakOverListener(OnSpeakOverListener onSpeakOverListener) {
        this.speakOverListener = onSpeakOverListener;
    }

    /**
     * Sets the on speak interrupt listener.
     *
     * @param onSpeakInterruptListener the new on speak interrupt listener
     */
    public void setOnSpeakInterruptListener(OnSpeakInterruptListener onSpeakInterruptListener) {
        this.interruptListener = onSpeakInterruptListener;
    }

    /** Speaks the speech specified. By default it finishes at once. */
    protected void speakText(String text, int stream) {
        // Engines that do not override this report completion immediately.
        finishSpeaking();
    }

    /**
     * Method to check whether a tts is performing or not.
     *
     * @return true, if speaking
     */
    public abstract boolean isTTSSpeaking();


    /**
     * This method returns true if an extra apk should be installed.
     *
     * @return true if an extra apk should be installed
     */
    public boolean needExtraApk() {
        return false;
    }

    /** Call this method when one speech request is completed. */
    protected final void finishSpeaking() {
        // interruptListener is cleared so a finished request is not reported as interrupted by the
        // next startTTS. speakOverListener stays set and is called again on every later
        // finishSpeaking.
        interruptListener = null;
        if (speakOverListener != null) {
            speakOverListener.onSpeakOver();
        }
    }

}
