package com.cyviren.vdrivo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;

import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.audio.AudioFocusController;
import com.cyviren.vdrivo.audio.AudioFocusControllerFactory;

/**
 * A message dialog whose text is spoken under transient audio focus. Subclasses build and show the
 * dialog; a click closes it and stops the speaking, a cancel only closes it.
 */
public abstract class DialogAction implements DialogHandler {

    protected Context context = null;
    protected Dialog dialog = null;
    protected TTS tts = null;
    private AudioFocusController audioFocus = null;
    private Runnable done = null;

    public DialogAction(Context context, TTS tts, AudioFocusControllerFactory audioFocusControllerFactory) {
        this.context = context;
        this.tts = tts;
        this.audioFocus = audioFocusControllerFactory.createController();
    }

    protected abstract void showDialog(String message);

    protected void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void showMessage(String title, String text, Runnable done) {
        dismissDialog();
        this.done = done;
        showDialog(title);
        audioFocus.requestFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        Finisher finisher = new Finisher(done);
        tts.startTTS(title + "\n" + text, finisher);
        // Speech started by someone else over this message ends it too.
        tts.setOnSpeakInterruptListener(finisher);
    }

    @Override
    public void cancelMessage() {
        done = null;
        tts.stopTTS();
        audioFocus.abandonFocus();
        dismissDialog();
    }

    public void onDialogCancel() {
        dismissDialog();
    }

    public void onDialogClick() {
        tts.stopTTS();
        dismissDialog();
        finish(done);
    }

    /**
     * Runs done only if it is still the message in progress, so a late callback of an earlier
     * message does nothing.
     */
    private void finish(Runnable message) {
        if (message == null || message != done) {
            return;
        }
        done = null;
        audioFocus.abandonFocus();
        message.run();
    }

    private class Finisher implements TTS.OnSpeakOverListener, TTS.OnSpeakInterruptListener {
        private final Runnable message;

        Finisher(Runnable message) {
            this.message = message;
        }

        @Override
        public void onSpeakOver() {
            finish(message);
        }

        @Override
        public void onSpeakInterrupt() {
            finish(message);
        }
    }
}
