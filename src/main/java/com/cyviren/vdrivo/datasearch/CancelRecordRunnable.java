/*
 * Runs on the voice search handler and tells its callback, if one is set, that recording has
 * stopped after a cancel.
 */
package com.cyviren.vdrivo.datasearch;

class CancelRecordRunnable implements Runnable {
	final VoiceRecognitionListener listener;
	
	CancelRecordRunnable(VoiceRecognitionListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		if(listener.voiceSearch.callback != null){
			listener.voiceSearch.callback.onRecordingStopped();
		}
	}
}
