/*
 * Builds a 300 ms, 440 Hz tone in samples as three segments written in turn by one
 * ResonatorOscillator: 20 ms from its start state, a steady part, then a 20 ms fade-out.
 */
package com.cyviren.audio.tone;

import java.nio.ByteBuffer;

public final class TonePattern {
	
	public int sampleRate;
	public int frequency = 440;
	public ByteBuffer samples;
	private ResonatorOscillator oscillator;
	
	public TonePattern(int sampleRate)
	{
		this.sampleRate = sampleRate;
		oscillator = new ResonatorOscillator(this.sampleRate, frequency);
		int period = 300;// ms
		int normalStep = 240;// ms
		int rampStep = 20;// ms
		
		int byteCount = (int)Math.ceil((this.sampleRate * period /1000)) * 2;
		int samplesPerStep = (int)Math.ceil(this.sampleRate * normalStep /1000);
		int samplesPerRamp = (int)Math.ceil(this.sampleRate * rampStep /1000);
		byte[] dataChunk = new byte[byteCount];
		samples = ByteBuffer.wrap(dataChunk);
		int offset = 0;

		int bytesGenerated = 0;

		/* Ramp up. */
		bytesGenerated = oscillator.generate(samples, samplesPerRamp, 0, 1/*ENV_RAMP*/);
		offset = bytesGenerated;

		/* Steady part of the envelope. */
		bytesGenerated = oscillator.generate(samples, samplesPerStep - bytesGenerated / 2, offset, 2/*ENV_NORMAL*/);
		offset += bytesGenerated;
		
		/* Ramp down. */
		oscillator.generate(samples, samplesPerRamp, offset, 3/*ENV_RAMP_DOWN*/);
	}
}
