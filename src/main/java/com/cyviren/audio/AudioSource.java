package com.cyviren.audio;

/**
 * Enhancement settings for a recording: noise suppression and automatic gain control, read by
 * VoiceEnhancer. A new source has both off.
 */
public class AudioSource {
	private boolean noiseSuppression = false;
	private int noiseSuppressionLevel = 0;
	private boolean gainControl = false;
	private int agcMode = 0;
	// WebRTC's default target (3 dB below full scale) and compression gain (9 dB).
	private int agcTargetLevel = 3;
	private int agcCompressionGain = 9;

	/**
	 * Switches noise suppression and sets its level (0 mild to 3 strongest).
	 */
	public void configure(boolean suppressNoise, int level) {
		noiseSuppression = suppressNoise;
		noiseSuppressionLevel = level;
	}

	/**
	 * Switches gain control and sets its mode for the recognizer in use (0, 1 or 2).
	 */
	public void setSourceType(boolean gain, int mode) {
		gainControl = gain;
		agcMode = mode;
	}

	public boolean isGainControlEnabled() { return gainControl; }
	public int getAgcMode() { return agcMode; }
	public int getAgcTargetLevel() { return agcTargetLevel; }
	public int getAgcCompressionGain() { return agcCompressionGain; }
	public boolean isNoiseSuppressionEnabled() { return noiseSuppression; }
	public int getNoiseSuppressionLevel() { return noiseSuppressionLevel; }
}
