// Stand-in for the iFlytek MSC cloud speech SDK: the login callbacks.
package com.iflytek.cloud.speech;

import android.os.Bundle;

public interface SpeechListener {
	void onData(byte[] data);
	void onEvent(int eventType, Bundle params);
	void onCompleted(SpeechError error);
}
