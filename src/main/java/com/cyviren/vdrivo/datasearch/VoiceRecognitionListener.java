/*
 * Receives recognizer events for one VoiceSearch and posts each one to that search's handler as a
 * runnable, so the callbacks and error handling run on the main looper. Error, result, start and
 * stop events also play a state sound through the search's SoundEffectPlayer; a cancel plays none.
 */
package com.cyviren.vdrivo.datasearch;

import com.cyviren.voicerecognition.RecognizerController.IRecognitionListener;

class VoiceRecognitionListener implements IRecognitionListener {
	final VoiceSearch voiceSearch;
	
	VoiceRecognitionListener(VoiceSearch voicesearch){
		voiceSearch = voicesearch;
	}

	@Override
	public void onError(int error){
		voiceSearch.stateLogger.play(4);
		voiceSearch.handler.post(new ErrorRunnable(this, error));
	}
	
	@Override
	public void onResults(){
		voiceSearch.stateLogger.play(3);
		
		voiceSearch.handler.post(new ResultsRunnable(this));
	}
	
	@Override
	public void onStartVoiceRecord(){
		voiceSearch.handler.post(new StartRecordRunnable(this));
		
		voiceSearch.stateLogger.play(1);
	}
	
	@Override
	public void onStopVoiceRecord(){
		voiceSearch.handler.post(new StopRecordRunnable(this));
		
		voiceSearch.stateLogger.play(2);
	}
	
	@Override
	public void onCancelVoiceRecord(){
		voiceSearch.handler.post(new CancelRecordRunnable(this));
	}
}
