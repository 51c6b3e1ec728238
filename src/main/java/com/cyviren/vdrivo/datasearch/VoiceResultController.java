/*
 * Drives a VoiceSearch as both its controller and its recording callback. Starting or stopping a
 * recording sets the playing flag and notifies the completion listener. A refresh empties the
 * results without restarting recognition, and key 1014 does the same while also stopping TTS. When
 * the results narrow to one entry, that entry is selected without being spoken.
 */
package com.cyviren.vdrivo.datasearch;

import com.cyviren.tts.TTS;

import java.util.ArrayList;

public class VoiceResultController extends SearchController implements VoiceSearchCallback {
	private TTS tts = null;
	private boolean playing = false;
	private SearchCompletionListener completionListener = null;
	
	public VoiceResultController(VoiceSearch search, SpokenResultList resultList, ResultCursor cursor, TTS tts){
		super(search, resultList, cursor);
		this.tts = tts;
		
		search.setCallback(this);
	}
	
	public void setCompletionListener(SearchCompletionListener listener){
		this.completionListener = listener;
	}
	
	@Override
	public void onRefresh(){
		// The base fillResults clears the results and reports the empty list, so updateResults
		// leaves nothing selected.
		search.fillResults();
	}
	
	@Override
	public void onCleared(){
		search.onStop();
	}
	
	@Override
	public boolean handleKey(int command){
		boolean handled = false;
		
		switch(command){
		case 1001:
			cursor.previous();
			break;
			
		case 1002:
			cursor.next();
			break;
						
		case 1005:
			confirmSelection();
			break;
			
		case 1014:
			// The key counts as handled only when there were items to clear; with an empty list
			// this returns false.
			if(!resultList.getItems().isEmpty()){
				tts.stopTTS();
				search.fillResults();
				handled = true;
			}
			break;
			
		default:
			break;
		}
		
		return handled;
	}
	
	public boolean isPlaying(){
		return playing;
	}
	
	@Override
	public void onRecordingStarted(){
		setPlaying(true);
	}
	
	@Override
	public void onRecordingStopped(){
		setPlaying(false);
	}
	
	@Override
	protected void updateResults(ArrayList<SearchItem> items){
		super.updateResults(items);
		
		if(resultList.getItems().size() == 1){
			//no need to speak out items if only one item left in the list
			//because the selection will be set to the only item high lighted
			cursor.selectSilently(0);
		}
	}
	
	protected void confirmSelection(){
		if(resultList.getItems().size() > 0){
			cursor.confirm();
		}
	}
	
	private void setPlaying(boolean playing){
		// The completion listener is called on both start and stop, so it has to read isPlaying to
		// tell them apart.
		this.playing = playing;
		if(this.completionListener != null){
			this.completionListener.onCompleted();
		}
	}
}
