// Stand-in for the iFlytek MSC cloud speech SDK: the user login. There is no cloud account here, so login completes
// with no error (on the main looper, as the SDK's callbacks come) and logout always succeeds.
package com.iflytek.cloud.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechUser {
	private static final SpeechUser user = new SpeechUser();

	public static SpeechUser getUser() { return user; }

	public boolean login(Context context, String name, String password, String params, final SpeechListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onCompleted(null);
			}
		});
		return true;
	}

	public boolean logout() {
		return true;
	}
}
