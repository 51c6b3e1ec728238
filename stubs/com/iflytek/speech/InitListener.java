// Stand-in for the iFlytek speech service client (app com.iflytek.speechcloud): an engine's init report (0 = success).
package com.iflytek.speech;

public interface InitListener {
	void onInit(ISpeechModule module, int code);
}
