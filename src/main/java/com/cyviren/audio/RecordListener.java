/*
 * Callbacks a VoiceRecord makes on start, stop, cancel and each recorded chunk.
 */
package com.cyviren.audio;

public interface RecordListener {
	public void onStartRecord();

	public void onCancelRecord();

	public void onStopRecord();
	
	int PutAudio(byte[] data, int length);
}
