// Stand-in for the iFlytek offline TTS engine (TtsService, JNI): the text is handed on to
// Android's TextToSpeech on the given stream; the engine's resource directory is not needed.
package com.iflytek.tts.TtsService;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

public class Tts {
	public interface OnTtsInitListener {
		void onInitComplete(Tts engine, boolean success);
	}

	public interface OnTtsListener {
		void onSpeakOver();
	}

	private final TextToSpeech tts;
	private OnTtsListener listener = null;
	private int utterance = 0;

	public Tts(Context context, String resourceDir, final OnTtsInitListener initListener) {
		tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				if (initListener != null) initListener.onInitComplete(Tts.this, status == TextToSpeech.SUCCESS);
			}
		});
		tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
			@Override
			public void onStart(String id) {
			}

			@Override
			public void onDone(String id) {
				over(id);
			}

			@Override
			public void onError(String id) {
				over(id);
			}
		});
	}

	// Only the latest utterance reports its end; one that was stopped or replaced does not.
	private synchronized void over(String id) {
		if (listener != null && id.equals(String.valueOf(utterance))) {
			OnTtsListener l = listener;
			listener = null;
			l.onSpeakOver();
		}
	}

	public synchronized void StartTts(String text, int stream, OnTtsListener l) {
		listener = l;
		Bundle args = new Bundle();
		args.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, stream);
		if (tts.speak(text, TextToSpeech.QUEUE_FLUSH, args, String.valueOf(++utterance)) != TextToSpeech.SUCCESS) {
			over(String.valueOf(utterance));
		}
	}

	public synchronized void StopTts() {
		listener = null;
		tts.stop();
	}

	public boolean IsPlaying() { return tts.isSpeaking(); }
}
