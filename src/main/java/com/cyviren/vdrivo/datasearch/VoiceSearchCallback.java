package com.cyviren.vdrivo.datasearch;

/**
 * An interface to receive notification from an "VoiceSearch" object.
 */
public interface VoiceSearchCallback {
	/**
	 * Both methods are called on the main looper thread.
	 */
	public void onRecordingStarted();
	
	public void onRecordingStopped();
}
