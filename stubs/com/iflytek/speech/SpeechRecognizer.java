// Stand-in for the iFlytek speech service client (app com.iflytek.speechcloud): the grammar
// recognizer. buildGrammar reads the ABNF slots and their words, updateLexicon replaces a slot's
// words; the audio written is endpointed by its energy (vad_bos, vad_eos), and the utterance,
// taken as text from com.iflytek.Utterance, is matched against the slot words.
package com.iflytek.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.Utterance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeechRecognizer implements ISpeechModule {
	private final HashMap<String, String> params = new HashMap<String, String>();
	private final LinkedHashMap<String, List<String>> slots = new LinkedHashMap<String, List<String>>();
	private RecognizerListener listener = null;
	private Utterance.Endpointer endpointer = null;

	public SpeechRecognizer(Context context, final InitListener initListener) {
		// The service binds asynchronously: init is reported after the constructor returns.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (initListener != null) initListener.onInit(SpeechRecognizer.this, 0);
			}
		});
	}

	public int setParameter(String key, String value) {
		params.put(key, value);
		return 0;
	}

	private int param(String key, int def) {
		try {
			return Integer.parseInt(params.get(key));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** Reads "<slot>:a|b;" rules of an ABNF grammar; returns 0, or 23001 when it has none. */
	public int buildGrammar(String type, String content, GrammarListener l) {
		Matcher name = Pattern.compile("!grammar\\s+(\\w+)\\s*;").matcher(content);
		Matcher rule = Pattern.compile("<(\\w+)>\\s*:\\s*([^;]*);").matcher(content);
		while (rule.find()) {
			List<String> words = new ArrayList<String>();
			for (String w : rule.group(2).split("\\|")) if (!w.trim().isEmpty()) words.add(w.trim());
			slots.put(rule.group(1), words);
		}
		int code = slots.isEmpty() ? 23001 : 0;
		if (l != null) l.onBuildFinish(name.find() ? name.group(1) : null, code);
		return code;
	}

	/** Replaces the words of slot "<name>" with the lines of content. */
	public int updateLexicon(String name, String content, LexiconListener l) {
		String slot = name.replaceAll("[<>]", "");
		int code = slots.containsKey(slot) ? 0 : 23002;
		if (code == 0) {
			List<String> words = new ArrayList<String>();
			for (String w : content.split("\n")) if (!w.trim().isEmpty()) words.add(w.trim());
			slots.put(slot, words);
		}
		if (l != null) l.onLexiconUpdated(name, code);
		return code;
	}

	public synchronized int startListening(RecognizerListener l) {
		listener = l;
		endpointer = new Utterance.Endpointer(param("sample_rate", 16000), param("vad_bos", 4000), param("vad_eos", 700));
		return 0;
	}

	public synchronized int writeAudio(byte[] data, int offset, int length) {
		if (listener == null) return -1;
		boolean before = endpointer.heardSpeech();
		if (endpointer.feed(data, offset, length) >= Utterance.Endpointer.END) finish();
		else if (!before && endpointer.heardSpeech()) {
			final RecognizerListener l = listener;
			new Thread(new Runnable() {
				@Override
				public void run() {
					l.onBeginOfSpeech();
				}
			}).start();
		}
		return 0;
	}

	public synchronized int stopListening(RecognizerListener l) {
		if (listener != null) finish();
		return 0;
	}

	public synchronized int cancel(RecognizerListener l) {
		listener = null;
		return 0;
	}

	@Override
	public boolean destory() {
		cancel(listener);
		return true;
	}

	// End of speech, then the best slot word (error 20005 when none fits, 10118 when no speech).
	private void finish() {
		final RecognizerListener l = listener;
		final boolean heard = endpointer.heardSpeech();
		List<String> words = new ArrayList<String>();
		for (List<String> w : slots.values()) words.addAll(w);
		final List<Object[]> found = Utterance.match(words, Utterance.get());
		listener = null;
		new Thread(new Runnable() {
			@Override
			public void run() {
				l.onEndOfSpeech();
				if (!heard) l.onError(10118);
				else if (found.isEmpty()) l.onError(20005);
				else l.onResult(new RecognizerResult(Utterance.toJson((String) found.get(0)[0], (Integer) found.get(0)[1])), true);
			}
		}).start();
	}
}
