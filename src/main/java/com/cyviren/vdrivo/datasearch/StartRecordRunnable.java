/*
 * Runs on the voice search handler and tells its callback, if one is set, that recording has
 * started.
 */
package com.cyviren.vdrivo.datasearch;

class StartRecordRunnable implements Runnable {
	final VoiceRecognitionListener listener;
	
	StartRecordRunnable(VoiceRecognitionListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		if(listener.voiceSearch.callback != null){
			listener.voiceSearch.callback.onRecordingStarted();
		}
	}
}
