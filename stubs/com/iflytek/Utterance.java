// Stand-in support for the iFlytek speech SDKs (not a class of theirs): the one thing the
// stand-in recognizers can't hear, the utterance, comes as text from here; they match it for real
// against their grammar words and find the speech in the audio by its energy.
package com.iflytek;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Utterance {
	private static volatile String text = null;

	/** Sets the text of the next utterances; null falls back to system property iflytek.utterance. */
	public static void set(String utterance) { text = utterance; }

	public static String get() {
		String s = text != null ? text : System.getProperty("iflytek.utterance");
		return s == null ? "" : s.trim();
	}

	/**
	 * Words scored by similarity with the utterance (100 = same text, ignoring case, spaces and
	 * punctuation), best first; words under 50 are left out. Each entry is {word, score}.
	 */
	public static List<Object[]> match(Collection<String> words, String utterance) {
		List<Object[]> out = new ArrayList<Object[]>();
		String u = normalize(utterance);
		for (String w : words) {
			String n = normalize(w);
			int len = Math.max(n.length(), u.length());
			if (n.isEmpty() || len == 0) continue;
			int score = 100 * (len - distance(n, u)) / len;
			if (score < 50) continue;
			int i = 0;
			while (i < out.size() && (Integer) out.get(i)[1] >= score) i++;
			out.add(i, new Object[] {w, score});
		}
		return out;
	}

	/** The engines' JSON result for one text: {"sn":1,"ls":true,"ws":[{"cw":[{"w":..,"sc":..}]}]}. */
	public static String toJson(String word, int score) {
		return "{\"sn\":1,\"ls\":true,\"ws\":[{\"bg\":0,\"cw\":[{\"w\":" + org.json.JSONObject.quote(word)
				+ ",\"sc\":" + score + "}]}]}";
	}

	private static String normalize(String s) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; s != null && i < s.length(); i++) {
			if (Character.isLetterOrDigit(s.charAt(i))) b.append(Character.toLowerCase(s.charAt(i)));
		}
		return b.toString();
	}

	private static int distance(String a, String b) {
		int[] d = new int[b.length() + 1];
		for (int j = 0; j <= b.length(); j++) d[j] = j;
		for (int i = 1; i <= a.length(); i++) {
			int prev = d[0];
			d[0] = i;
			for (int j = 1; j <= b.length(); j++) {
				int t = d[j];
				d[j] = Math.min(Math.min(d[j] + 1, d[j - 1] + 1), prev + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
				prev = t;
			}
		}
		return d[b.length()];
	}

	/**
	 * Energy endpointer over 16-bit little-endian PCM: speech begins at a 10 ms frame louder than
	 * the threshold and ends after eosMs of quiet; bosMs of quiet before any speech means none.
	 */
	public static final class Endpointer {
		public static final int WAITING = 0, SPEECH = 1, END = 2, NO_SPEECH = 3;
		private final int rate, bosMs, eosMs;
		private int state = WAITING;
		private long quietSamples = 0, samples = 0;

		public Endpointer(int sampleRate, int bosMs, int eosMs) {
			rate = sampleRate;
			this.bosMs = bosMs;
			this.eosMs = eosMs;
		}

		public int state() { return state; }
		public long samples() { return samples; }
		public boolean heardSpeech() { return state == SPEECH || state == END; }

		public int feed(byte[] data, int offset, int length) {
			int frame = Math.max(1, rate / 100);
			for (int p = offset; p + 1 < offset + length && state < END; p += frame * 2) {
				int n = Math.min(frame, (offset + length - p) / 2);
				double sum = 0;
				for (int i = 0; i < n; i++) {
					short s = (short) ((data[p + 2 * i] & 0xff) | (data[p + 2 * i + 1] << 8));
					sum += (double) s * s;
				}
				samples += n;
				if (Math.sqrt(sum / n) > 500) {
					state = SPEECH;
					quietSamples = 0;
				} else {
					quietSamples += n;
					long quietMs = quietSamples * 1000 / rate;
					if (state == SPEECH && quietMs >= eosMs) state = END;
					else if (state == WAITING && quietMs >= bosMs) state = NO_SPEECH;
				}
			}
			return state;
		}
	}
}
