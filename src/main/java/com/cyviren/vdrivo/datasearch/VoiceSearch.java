package com.cyviren.vdrivo.datasearch;

import android.content.Context;
import android.os.Handler;

import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.audio.SoundEffectPlayer;
import com.cyviren.voicerecognition.RecognitionResult;
import com.cyviren.voicerecognition.RecognizerController;
import com.cyviren.voicerecognition.RecognizerController.IRecognitionListener;
import com.cyviren.audio.VoiceRecord;

import java.util.ArrayList;

/**
 * Define a base class for the Voice search module.
 */
public class VoiceSearch extends SearchBase {
	public Context context = null;
	protected Handler handler = null;
	protected RecognizerController recognizer = null;
	protected SearchDataSource dataSource = null;
	public TTS tts = null;
	protected boolean voiceEnabled = true;		//enable voice search
	VoiceSearchCallback callback = null;
	SoundEffectPlayer stateLogger = null;
	
	private IRecognitionListener recognitionListener = new VoiceRecognitionListener(this);
	
	/**
	 * Create an instance for this class.
	 * @param context the context whose main looper runs the recognition callbacks.
	 * @param recognizer the recognizer object to be used for recognition.
	 * @param dataSource the data source providing the voice record.
	 * @param tts the TTS stopped before each recognition.
	 * @param stateLogger notified of recognition state changes.
	 */
	public VoiceSearch(Context context, RecognizerController recognizer, SearchDataSource dataSource, TTS tts, SoundEffectPlayer stateLogger){
		this.context = context;
		// Recognition callbacks are posted through this handler, so they run on the main thread.
		handler = new Handler(this.context.getMainLooper());
		this.recognizer = recognizer;
		this.dataSource = dataSource;
		this.tts = tts;
		this.stateLogger = stateLogger;
	}
	
	/**
	 * Set the call back object to receive notifications.
	 * @param callback the call back interface.
	 */
	public void setCallback(VoiceSearchCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void reload(){
		// This clears the results and reports an empty list before recognition starts again.
		super.reload();
		
		// Speech stops before listening begins, and the recognizer is stopped before its voice
		// record changes.
		tts.stopTTS();
		recognizer.Stop();
					
		applyVoiceRecord();		

		// Start runs last, with the voice record chosen by applyVoiceRecord.
		recognizer.Start(recognitionListener);
	}
	
	@Override
	public void onStop(){
		recognizer.Stop();
	}
	
	/**
	 * Empty by default; runs on the main thread for each recognition error.
	 */
	protected void onRecognitionError(int error){
		
	}

	/**
	 * Empty by default; subclasses may use it to handle finished results.
	 */
	protected void onResultsReady(ArrayList<SearchItem> results){
		
	}
	/**
	 * Makes one item per recognition result, in the order the recognizer returns them.
	 */
	protected ArrayList<SearchItem> getRecognizedItems(){
		ArrayList<SearchItem> entries = new ArrayList<SearchItem>();
		
		//wrap each recognition result in a search item
		ArrayList<RecognitionResult> resultArray = recognizer.GetResults();
		for(RecognitionResult result : resultArray){
			entries.add(new SearchItem(result.GetString()));
		}
		
		return entries;
	}
	
	protected void applyVoiceRecord(){
		// Without a data source the recognizer keeps whatever voice record it had before.
		if(dataSource != null){
			dataSource.loadSession();
			VoiceRecord activeSession = dataSource.getSession();
			
			recognizer.SetVoiceRecord(activeSession);
		}
	}
	
	public void setVoiceEnabled(boolean enabled){
		this.voiceEnabled = enabled;
	}
}
