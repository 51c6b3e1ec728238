// Stand-in for the iFlytek MSC cloud speech SDK: the cloud recognizer. The audio written to it is endpointed by its
// energy; the words, which only the cloud could hear, come as text from com.iflytek.Utterance and
// are returned as the result.
package com.iflytek.cloud.speech;

import android.content.Context;

import com.iflytek.Utterance;

import java.util.HashMap;

public class SpeechRecognizer {
	private final HashMap<String, String> params = new HashMap<String, String>();
	private RecognizerListener listener = null;
	private Utterance.Endpointer endpointer = null;

	public static SpeechRecognizer createRecognizer(Context context) { return new SpeechRecognizer(); }

	public boolean setParameter(String key, String value) {
		params.put(key, value);
		return true;
	}

	private int param(String key, int def) {
		try {
			return Integer.parseInt(params.get(key));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public synchronized void startListening(RecognizerListener l) {
		listener = l;
		endpointer = new Utterance.Endpointer(param("sample_rate", 16000), param("vad_bos", 4000), param("vad_eos", 700));
	}

	public synchronized int writeAudio(byte[] data, int offset, int length) {
		if (listener == null) return -1;
		boolean before = endpointer.heardSpeech();
		int state = endpointer.feed(data, offset, length);
		if (!before && endpointer.heardSpeech()) {
			final RecognizerListener l = listener;
			new Thread(new Runnable() {
				@Override
				public void run() {
					l.onBeginOfSpeech();
				}
			}).start();
		}
		if (state >= Utterance.Endpointer.END
				|| endpointer.samples() * 1000 / param("sample_rate", 16000) >= param("speech_timeout", Integer.MAX_VALUE)) finish();
		return 0;
	}

	/** Ends the audio: end of speech, then the result, or error 10118 when no speech was heard. */
	public synchronized void stopListening() {
		if (listener != null) finish();
	}

	public synchronized void cancel() { listener = null; }

	private void finish() {
		final RecognizerListener l = listener;
		final String text = Utterance.get();
		final boolean heard = endpointer.heardSpeech();
		listener = null;
		// Callbacks run on their own thread, as the SDK's do, never on the audio writer's.
		new Thread(new Runnable() {
			@Override
			public void run() {
				l.onEndOfSpeech();
				if (!heard) l.onError(new SpeechError(10118));
				else if (text.isEmpty()) l.onError(new SpeechError(20005));
				else l.onResult(new RecognizerResult(Utterance.toJson(text, 100)), true);
			}
		}).start();
	}
}
