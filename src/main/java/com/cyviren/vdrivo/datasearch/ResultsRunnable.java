package com.cyviren.vdrivo.datasearch;

/**
 * Runs on the main thread and hands the recognized items to the search.
 */
class ResultsRunnable implements Runnable {
	final VoiceRecognitionListener listener;

	ResultsRunnable(VoiceRecognitionListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.voiceSearch.onResultsReady(listener.voiceSearch.getRecognizedItems());
	}
}
