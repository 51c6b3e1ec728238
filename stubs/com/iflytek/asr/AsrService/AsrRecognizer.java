// Stand-in for the iFlytek offline grammar recognizer (AsrService, JNI): SetGrammar writes the
// word list to <resource dir>/contact_; a recognition starts the voice record, finds the speech
// in the audio by its energy, takes the utterance as text (com.iflytek.Utterance) and matches it
// against the grammar's words.
package com.iflytek.asr.AsrService;

import android.content.Context;

import com.cyviren.voicerecognition.AbstractRecognizer;
import com.cyviren.voicerecognition.RecognitionResult;
import com.cyviren.voicerecognition.RecognizerController;
import com.iflytek.Utterance;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;

public class AsrRecognizer extends AbstractRecognizer {
	private static AsrRecognizer instance = null;
	private final Object lock = new Object();
	private Utterance.Endpointer endpointer = null;
	private boolean stopped = false;
	private boolean audioEnded = false;
	private String grammar = null;

	public static synchronized AsrRecognizer GetInstance() {
		if (instance == null) instance = new AsrRecognizer();
		return instance;
	}

	public void setContext(Context context) { mContext = context; }

	// The compiled grammar of the engine is one file, whatever the grammar's name.
	private File grammarFile() {
		return new File(mRecognizerResourcePath, "contact_");
	}

	/** Writes the words, one a line, as the grammar file; false when it can't be written. */
	public boolean SetGrammar(String name, HashSet<String> words) {
		try {
			Writer w = new OutputStreamWriter(new FileOutputStream(grammarFile()), "UTF-8");
			for (String word : words) w.write(word + "\n");
			w.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public void SetGrammar(String name) { grammar = name; }

	public void Start(VoiceRecognizerCallback callback, String grammarName) {
		SetGrammar(grammarName);
		Start(callback);
	}

	@Override
	public void DoRecognize() {
		synchronized (lock) {
			stopped = false;
			audioEnded = false;
			endpointer = new Utterance.Endpointer(mVoiceRecord.getSampleRate(), 4000, 700);
		}
		mVoiceRecord.startRecord();
		synchronized (lock) {
			while (!stopped && !audioEnded && endpointer.state() < Utterance.Endpointer.END) {
				try {
					lock.wait();
				} catch (InterruptedException e) {
					return;
				}
			}
			if (stopped) return;
		}
		if (mVoiceRecord != null) mVoiceRecord.stopRecord2();
		if (!endpointer.heardSpeech()) {
			onError(RecognizerController.ERROR_NO_VOICE);
			return;
		}
		for (Object[] m : Utterance.match(readWords(), Utterance.get())) {
			mRecognitionResult.add(new RecognitionResult((Integer) m[1], (String) m[0]));
		}
		if (mRecognitionResult.isEmpty()) onError(RecognizerController.ERROR_NO_RESULT);
		else onResult();
	}

	private ArrayList<String> readWords() {
		ArrayList<String> words = new ArrayList<String>();
		try {
			BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(grammarFile()), "UTF-8"));
			for (String line; (line = r.readLine()) != null; ) if (!line.isEmpty()) words.add(line);
			r.close();
		} catch (IOException e) {
			// no grammar file: nothing to match
		}
		return words;
	}

	@Override
	public void PutAudio(byte[] data, int length) {
		synchronized (lock) {
			if (endpointer != null && endpointer.feed(data, 0, length) >= Utterance.Endpointer.END) lock.notifyAll();
		}
	}

	@Override
	public void OnAudioStop() {
		synchronized (lock) {
			audioEnded = true;
			lock.notifyAll();
		}
	}

	@Override
	public void DoStop() {
		synchronized (lock) {
			stopped = true;
			lock.notifyAll();
		}
	}

	@Override
	public void DoDestroy() {
		DoStop();
	}
}
