// Stand-in for the iFlytek speech service client (app com.iflytek.speechcloud): lists the text-to-speech engines installed
// on the device, the ones the SpeechSynthesizer stand-in hands its text on to.
package com.iflytek.speech;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;

public class SpeechUtility {
	private final Context context;

	private SpeechUtility(Context context) { this.context = context; }

	public static SpeechUtility getUtility(Context context) { return new SpeechUtility(context); }

	public String[] queryAvailableEngines() {
		List<String> names = new ArrayList<String>();
		for (ResolveInfo info : context.getPackageManager().queryIntentServices(
				new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), 0)) {
			names.add(info.serviceInfo.packageName);
		}
		return names.toArray(new String[0]);
	}
}
