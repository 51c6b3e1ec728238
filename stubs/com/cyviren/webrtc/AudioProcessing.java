// Stand-in for the WebRTC audio processing library (JNI): a pure-Java high-pass filter, noise
// gate, digital gain control and energy voice detection on 10 ms frames of 16-bit mono PCM.
package com.cyviren.webrtc;

public class AudioProcessing {
	private boolean highPass = false;
	private boolean nsOn = false;
	private double x1, y1; // high-pass filter state
	private double nsFloor = 0, nsAttenuation = 1;
	private double targetRms = 0, maxGain = 1, gain = 1;
	private double vadFloor = 0;

	public void enableHighPassFilter() { highPass = true; }

	/** Noise gate: frames near the tracked noise floor are attenuated by 6 dB per level (0-3). */
	public void initNoiseSuppression(int sampleRate, int level) {
		nsOn = true;
		nsAttenuation = Math.pow(10, -6.0 * (level + 1) / 20);
	}

	/** Gain toward targetDbfs below full scale, never above compressionGainDb. */
	public void initGainControl(int sampleRate, int mode, int targetDbfs, int compressionGainDb) {
		targetRms = 32767 * Math.pow(10, -targetDbfs / 20.0) / Math.sqrt(2);
		maxGain = Math.pow(10, compressionGainDb / 20.0);
		gain = 1;
	}

	public void suppressNoise(short[] in, short[] out) {
		int n = Math.min(in.length, out.length);
		filter(in, out, n);
		double rms = rms(out, n);
		nsFloor = track(nsFloor, rms);
		if (rms < nsFloor * 2) {
			for (int i = 0; i < n; i++) out[i] = (short) (out[i] * nsAttenuation);
		}
	}

	public void processGainControl(short[] in, short length, short[] out) {
		int n = Math.min(length, Math.min(in.length, out.length));
		if (nsOn) System.arraycopy(in, 0, out, 0, n); else filter(in, out, n);
		double rms = rms(out, n);
		double want = rms > 0 ? Math.min(maxGain, Math.max(1, targetRms / rms)) : gain;
		gain += (want - gain) * (want < gain ? 0.5 : 0.1); // fast attack, slow release
		for (int i = 0; i < n; i++) {
			out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(out[i] * gain)));
		}
	}

	/** Returns 1 when the frame's energy stands 9 dB over the tracked floor and above a minimum. */
	public int detectVoice(short sampleRate, short[] frame, short length) {
		int n = Math.min(length, frame.length);
		double rms = rms(frame, n);
		vadFloor = track(vadFloor, rms);
		return n > 0 && rms > 100 && rms > vadFloor * 2.8 ? 1 : 0;
	}

	// First-order high-pass at about 80 Hz (16 kHz): y = a * (y1 + x - x1).
	private void filter(short[] in, short[] out, int n) {
		for (int i = 0; i < n; i++) {
			double x = in[i];
			double y = highPass ? 0.969 * (y1 + x - x1) : x;
			x1 = x;
			y1 = y;
			out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(y)));
		}
	}

	// The floor follows drops at once and rises slowly.
	private static double track(double floor, double rms) {
		return floor == 0 || rms < floor ? Math.max(rms, 1) : floor + (rms - floor) * 0.01;
	}

	private static double rms(short[] s, int n) {
		double sum = 0;
		for (int i = 0; i < n; i++) sum += (double) s[i] * s[i];
		return n > 0 ? Math.sqrt(sum / n) : 0;
	}
}
