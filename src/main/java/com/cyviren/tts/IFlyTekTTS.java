/*
 * Drives the iFlyTek SpeechSynthesizer through the TTS base class. init looks for the speech
 * service package at versionCode 64 or higher and only then creates the synthesizer. The init
 * listener marks the wrapper ready once the engine reports status 0 and local speakers exist,
 * after setting voice, rate, volume and stream parameters. speakText starts synthesis and blocks
 * up to 100 ms on speakLock until onSpeakBegin notifies it, while onCompleted delivers the
 * speak-over listener on the main looper. needExtraApk repeats the package check so the caller can
 * ask for the install.
 */
package com.cyviren.tts;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.iflytek.speech.ISpeechModule;
import com.iflytek.speech.InitListener;
import com.iflytek.speech.SpeechSynthesizer;
import com.iflytek.speech.SpeechUtility;
import com.iflytek.speech.SynthesizerListener;
import com.cyviren.utils.VLog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The default wrapper of iFlyTek Cloud tts engine.
 */
public class IFlyTekTTS extends TTS {

    private static final String TAG = "IFlyTekTTS";

    /** The tts engine of iFlyTek Cloud. */
    protected SpeechSynthesizer synthesizer = null;

    /** It will be true if the init complete successfully. */
    boolean ready = false;

    /** The listener of the tts engine. */
    protected SynthesizerListener synthesizerListener = null;

    /**
     * Instantiates a new iFlyTek tts.
     *
     * @param context the context
     * @param ttsResource the tts resource
     */
    public IFlyTekTTS(Context context, TtsResource ttsResource) {
        super(context, ttsResource);
    }

    /** The speak lock. */
    protected Object speakLock = new Object();

    /** The complete lock. */
    protected Object completeLock = new Object();

    /** The init listener for monitor the init state of the tts engine. */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(ISpeechModule engine, int status) {
            VLog.debug(TAG, "TTS engine init complete");

            // Status 0 is the only success case. Any other status leaves ready false, so every
            // later speakText just calls finishSpeaking.
            if (status == 0) {
                /* Only use the engine when local speakers are available */
                String cachePath = synthesizer.getParameter("local_speakers");
                // A null result leaves ready false, so the engine is never used for speaking.
                if (cachePath != null) {
                    synthesizer.setParameter("engine_type", "local");
                    synthesizer.setParameter("speed", "50");
                    synthesizer.setParameter("pitch", "50");
                    synthesizer.setParameter("volume", "100");
                    /* Chinese Voices */
                    synthesizer.setParameter("voice_name", "xiaoyan");
                    synthesizer.setParameter("stream_type", String.valueOf(AudioManager.STREAM_MUSIC));
                    synthesizer.setParameter("params", "request_audio_focus=0");
                    
                    ready = true;
                }
            }
        }

    };

    /* (non-Javadoc)
     * @see com.cyviren.tts.TTS#init()
     */
    @Override
    public void init() {
        super.init();
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        boolean installedOk = false;
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo info = installedPackages.get(i);
            if ("com.iflytek.speechcloud".equalsIgnoreCase(info.packageName)) {
                if (info.versionCode >= 64) {
                    installedOk = true;
                    break;
                }
            }
        }

        // Without a matching package the synthesizer stays null and ready never becomes true, so
        // the ready checks in stopTTS, isTTSSpeaking and speakText keep them from touching it;
        // release checks for null itself.
        if (installedOk) {
            SpeechUtility.getUtility(context).queryAvailableEngines();
            synthesizer = new SpeechSynthesizer(context, initListener);
        }


        synthesizerListener = new SynthesizerListener.Stub() {

            @Override
            public void onBufferProgress(int arg0) {
            }

            @Override
            public void onCompleted(int code) {
                VLog.debug(TAG, "onCompleted code =" + code);
                // As in finishSpeaking, a finished request is not reported as interrupted by the
                // next startTTS.
                interruptListener = null;
                // The listener is read at completion time and the posted runnable uses that
                // captured value, so a listener set afterwards by a new startTTS is not called for
                // this request.
                final OnSpeakOverListener listener = speakOverListener;
                Handler handler = new Handler(context.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSpeakOver();
                        }
                    }
                });
                // Wakes any thread blocked on completeLock waiting for this request to finish.
                synchronized (completeLock) {
                    completeLock.notifyAll();
                }
            }

            @Override
            public void onSpeakBegin() {
               // Wakes speakText, which waits on this lock right after startSpeaking.
               synchronized (speakLock) {
                   speakLock.notifyAll();
              }
            }

            @Override
            public void onSpeakPaused() {
            }

            @Override
            public void onSpeakProgress(int counter) {
            }

            @Override
            public void onSpeakResumed() {
            }
        };
    }

    /* (non-Javadoc)
     * @see com.cyviren.tts.TTS#release()
     */
    @Override
    public void release() {
        // The base release calls stopTTS first, which stops and pauses only when ready. The
        // synthesizer is then stopped and destroyed whenever it exists.
        super.release();
        if (synthesizer != null) {
            synthesizer.stopSpeaking(synthesizerListener);
            synthesizer.destory();
        }
    }

    /* (non-Javadoc)
     * @see com.cyviren.tts.TTS#stopTTS()
     */
    @Override
    public void stopTTS() {
        if (ready) {
            synthesizer.stopSpeaking(synthesizerListener);
            try {
                // The caller is held for 50 ms after stopping. Because startTTS calls stopTTS
                // first, each new request begins after this pause. An interrupt only cuts the
                // pause short and is logged.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                VLog.error(TAG, Log.getStackTraceString(e));
            }
        }

    }

    /* (non-Javadoc)
     * @see com.cyviren.tts.TTS#isTTSSpeaking()
     */
    @Override
    public boolean isTTSSpeaking() {
       return ready ? synthesizer.isSpeaking() : false;
    }

    @Override
    protected final void speakText(String text, int stream) {
        if (ready) {
            // Voice and stream are set again on each request, so the stream argument replaces the
            // music stream set at init.
            synthesizer.setParameter("voice_name", "xiaoyan");
            synthesizer.setParameter("stream_type", String.valueOf(stream));

            // Trailing comma padding is appended to the text: eight pairs for device models in
            // supportedModels and two pairs for every other model. For example, "Hello" becomes
            // "Hello , ," on an unlisted model.
            String padding = supportedModels.contains(Build.MODEL) ? " , , , , , , , ," : " , ,";
            synthesizer.startSpeaking(text + padding, synthesizerListener);
            // Wait briefly for the engine to begin speaking
            synchronized (speakLock) {
                try {
                    // Returns on the onSpeakBegin notification or after 100 ms, whichever comes
                    // first. A timeout is not treated as a failure.
                    speakLock.wait(100);
                } catch (InterruptedException e1) {
                    VLog.error(TAG, Log.getStackTraceString(e1));
                }
            }
        } else {
            finishSpeaking();
        }
    }

    /**
     * speakText checks Build.MODEL against this set to pick the longer padding.
     */
    private static final Set<String> supportedModels = new HashSet<String>(Arrays.asList("HUAWEI Y300-0000"));

    @Override
    public boolean needExtraApk() {
        // Unlike init, this loop does not stop at the first match, but the result is the same:
        // true only when no installed package matches the name at versionCode 64 or higher.
        boolean showAlert = false;
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        boolean installedOk = false;
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo info = installedPackages.get(i);
            if ("com.iflytek.speechcloud".equalsIgnoreCase(info.packageName)) {
                if (info.versionCode >= 64) {
                    installedOk = true;
                }
            }
        }

        if (!installedOk) {
            showAlert = true;
        }
        return showAlert;
    }
}
