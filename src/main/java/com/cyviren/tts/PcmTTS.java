/*
 * Plays prerecorded PCM clips bundled in assets instead of synthesizing speech. init reads the
 * assets tts/t0 to tts/t3 into memory and creates a TonePlayer. startTTS lets the base class stop,
 * reset listeners and handle empty text, then plays the first clip on a new thread. playClip
 * writes the clip, waits 300 ms, stops the player and posts finishSpeaking to the main looper.
 * speakText does nothing, so completion comes only from playClip.
 */
package com.cyviren.tts;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.cyviren.audio.tone.TonePlayer;
import com.cyviren.utils.VLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Plays prerecorded PCM clips from the assets instead of synthesizing speech.
 */
public class PcmTTS extends TTS {

    private static final String TAG = "PcmTTS";

    private TonePlayer player = null;

    private List<byte[]> pcmClips = null;

    private boolean stopped = false;

    /**
     * Instantiates a new pcm tts.
     *
     * @param context the context
     * @param ttsResource the tts resource
     */
    public PcmTTS(Context context, TtsResource ttsResource) {
        super(context, ttsResource);
    }

    /* (non-Javadoc)
     * @see com.cyviren.tts.TTS#init()
     */
    @Override
    public void init() {
        super.init();
        player = new TonePlayer();
        pcmClips = new ArrayList<byte[]>();
        // Each clip is sized by available() and read whole into memory. An asset that fails to
        // open is logged and skipped, so later clips shift down one index.
        for (int i = 0; i < 4; ++i) {
            InputStream inputStream;
            try {
                 inputStream = context.getAssets().open("tts/t" + i);
                 int length = inputStream.available();
                 byte[] clip = new byte[length];
                 inputStream.read(clip);
                 pcmClips.add(clip);
                 inputStream.close();
            } catch (IOException e) {
                VLog.error(TAG, Log.getStackTraceString(e));
            }
        }
    }

    @Override
    public void startTTS(String text, OnSpeakOverListener onSpeakOverListener) {
        super.startTTS(text, onSpeakOverListener);
        // For empty text the base call has already reported completion, so playback is skipped.
        if (text == null || text.length() == 0) {
            return;
        }

        try {
            final CountDownLatch latch = new CountDownLatch(1);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    playClip(0, latch);
                }
            }).start();

            // Blocks up to 100 ms until playClip has started, as signalled by its countDown. An
            // interrupt is logged and startTTS returns.
            latch.await(100, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            VLog.error(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * The clip's playback reports the end, so the base's immediate completion is left out.
     */
    @Override
    protected void speakText(String text, int stream) {
    }

    /* (non-Javadoc)
     * @see com.cyviren.tts.TTS#stopTTS()
     */
    @Override
    public void stopTTS() {
        // The next playClip resets the stopped flag, so stopping does not block later requests.
        stopped = true;
        player.stop();
        player.release();
    }

    /* (non-Javadoc)
     * @see com.cyviren.tts.TTS#isTTSSpeaking()
     */
    @Override
    public boolean isTTSSpeaking() {
        // Always false, even while a clip is playing.
        return false;
    }

    /**
     * Synchronized, so clips from back-to-back requests play one after another instead of
     * together.
     */
    private synchronized void playClip(int counter, CountDownLatch latch) {
        stopped = false;
        latch.countDown();
        if (!stopped) {
            player.start();
            player.write(pcmClips.get(counter), pcmClips.get(counter).length);
            try {
                // The player is stopped after a fixed 300 ms, whatever the clip's length.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                VLog.error(TAG, Log.getStackTraceString(e));
            }
            player.stop();
            // Posted to the main looper so the speak-over listener runs on the main thread, not on
            // this worker thread.
            Handler handler = new Handler(context.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finishSpeaking();
                }
            });
        }
    }
}
