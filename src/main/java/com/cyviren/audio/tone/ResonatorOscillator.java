/*
 * Generates a sine tone with a fixed-point second-order recursion, y[n] = 2cos(w)·y[n-1] − y[n-2].
 * Each value is scaled by feedbackGain and written as 16-bit little-endian PCM at absolute buffer
 * indexes. Mode 1 restarts from the constructor's initial state, mode 3 fades the gain linearly to
 * zero over the call, and any other mode continues the stored state. The state is saved after
 * every call, so segments join without a break in the wave.
 */
package com.cyviren.audio.tone;

import java.nio.ByteBuffer;

/**
 * Generates a sine tone with a second-order resonator, written as 16-bit little endian samples.
 */
public final class ResonatorOscillator {

	private short lastInput;
	private short lastOutput;
	private short coefficient;
	private short feedbackGain;
	private short startValue;
	
	public ResonatorOscillator(int sampleRate, int frequency)
	{
		double frequencyRatio = (double)frequency/sampleRate;
		double initialCondition = Math.sin(frequencyRatio * 2.0 * Math.PI);
		// The y[n-2] history is -32000·sin(w) and y[n-1] is 0, so the first output is
		// 32000·sin(w). Example: 440 Hz at 16000 Hz gives startValue -5503.
		startValue = (short)(-32000.0 * initialCondition);
		lastInput = 0;
		lastOutput = startValue;
		// In Q15, -31984 is about -0.976, so the output is the resonator value scaled down and
		// sign-inverted.
		feedbackGain = -31984;
		// feedbackGain is limited to 32500
		if(feedbackGain > 32500)
		{
			feedbackGain = 32500;
		}
		// The cosine is in Q15. Example: 440 Hz at 16000 Hz gives cos(0.1728)·32768 ≈ 32280. The
		// clamp applies when the cosine is exactly 1.
		double rVal = (Math.cos(frequencyRatio * 2.0 * Math.PI) * 32768.0);
		if(rVal > 32767.0)
		{
			rVal = 32767.0;
		}
		coefficient = (short)rVal;
	}
	
	public final int generate(ByteBuffer buffer, int sampleCount, int offset, int mode)
	{
		int bytes = 0;
		long local_feedback;
		long local_gain;
		long local_last_input = 0;
		long local_last_output = 0;
		if(mode == 1) // ramp
		{
			local_last_input = 0;
			local_last_output = startValue;
		}
		else
		{
			local_last_input = lastInput;
			local_last_output = lastOutput;
		}
		
		long local_feedback_gain;
		
		local_feedback_gain = coefficient;
		local_gain = feedbackGain;
		
		if(mode == 3)	// ramp down;
		{
			local_gain <<= 16;
			if(sampleCount == 0)
			{
				return 0;
			}
			// rampGain starts at gain·65536 and moves toward zero by gain/sampleCount per sample,
			// so rampGain >> 16 is the current gain.
			long rampStep = local_gain / sampleCount;
			long rampGain = local_gain;
			while((sampleCount--) != 0)
			{
				// A Q15 coefficient shifted by 14 doubles it, giving 2cos(w)·y[n-1]. The short
				// casts wrap each step to 16 bits.
				local_feedback = (short)(local_feedback_gain * local_last_input >> 14);
				local_feedback = (short)(local_feedback - local_last_output);
				local_last_output = local_last_input;
				local_last_input = local_feedback;
				local_feedback *= (rampGain >> 16);
				local_feedback = local_feedback >> 15;
				rampGain -= rampStep;

				short dataValue = (short)local_feedback;
				int byte1 = dataValue & 0x00ff;
				int byte2 = dataValue & 0xff00;
				
				buffer.put(offset + bytes, (byte)(byte1));				// first byte, lower byte
				// Low byte then high byte at absolute indexes, so the buffer's position never
				// moves.
				buffer.put(offset + bytes+1, (byte)((byte2 & 0xff00) >>> 8));	// No sign expanding
				bytes += 2;
			}
		}
		else // normal oscillation, (ramp up or normal)
		{
			while((sampleCount--) != 0)
			{
				local_feedback = (short)(local_feedback_gain * local_last_input >> 14);
				local_feedback = (short)(local_feedback - local_last_output);
				local_last_output = local_last_input;
				local_last_input = local_feedback;
				local_feedback *= local_gain;
				local_feedback = local_feedback >> 15;

				short dataValue = (short)local_feedback;
				int byte1 = dataValue & 0x00ff;
				int byte2 = dataValue & 0xff00;
				buffer.put(offset + bytes, (byte)(byte1));
				buffer.put(offset + bytes + 1, (byte)((byte2 & 0xff00) >>> 8));
				bytes += 2;
			}
		}
		// Saved state lets the next call in mode 2 or 3 continue the wave without a jump.
		lastInput = (short)local_last_input;
		lastOutput = (short)local_last_output;
		return bytes;
	}
}
