// Stand-in for the iFlytek MSC cloud speech SDK: the recognition callbacks.
package com.iflytek.cloud.speech;

public interface RecognizerListener {
	void onBeginOfSpeech();
	void onEndOfSpeech();
	void onError(SpeechError error);
	void onEvent(int eventType, int arg1, int arg2, String message);
	void onResult(RecognizerResult result, boolean isLast);
	void onVolumeChanged(int volume);
}
