// Stand-in for the iFlytek speech service client (app com.iflytek.speechcloud): the synthesis callbacks.
package com.iflytek.speech;

public interface SynthesizerListener {
	void onBufferProgress(int progress);
	void onCompleted(int code);
	void onSpeakBegin();
	void onSpeakPaused();
	void onSpeakProgress(int progress);
	void onSpeakResumed();

	abstract class Stub implements SynthesizerListener {
	}
}
