/*
 * Carries a recognition error code onto the voice search handler and hands it to
 * VoiceSearch.onRecognitionError there.
 */
package com.cyviren.vdrivo.datasearch;

class ErrorRunnable implements Runnable {
	final VoiceRecognitionListener listener;
	private final int errorCode;
	
	ErrorRunnable(VoiceRecognitionListener listener, int errorCode){
		this.listener = listener;
		this.errorCode = errorCode;
	}

	@Override
	public void run() {
		listener.voiceSearch.onRecognitionError(errorCode);
	}
}
