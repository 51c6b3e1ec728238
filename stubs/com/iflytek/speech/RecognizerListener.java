// Stand-in for the iFlytek speech service client (app com.iflytek.speechcloud): the recognition callbacks.
package com.iflytek.speech;

public interface RecognizerListener {
	void onVolumeChanged(int volume);
	void onResult(RecognizerResult result, boolean isLast);
	void onError(int errorCode);
	void onEndOfSpeech();
	void onBeginOfSpeech();

	abstract class Stub implements RecognizerListener {
	}
}
