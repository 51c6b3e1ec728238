// Stand-in for the iFlytek speech service client (app com.iflytek.speechcloud): the synthesizer hands the text on to
// Android's TextToSpeech; "local_speakers" names the voice of the framework engine.
package com.iflytek.speech;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;

public class SpeechSynthesizer implements ISpeechModule {
	private final HashMap<String, String> params = new HashMap<String, String>();
	private final TextToSpeech tts;
	private SynthesizerListener listener = null;

	public SpeechSynthesizer(Context context, final InitListener initListener) {
		tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				if (initListener != null) initListener.onInit(SpeechSynthesizer.this, status == TextToSpeech.SUCCESS ? 0 : 21001);
			}
		});
		tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
			@Override
			public void onStart(String id) {
				SynthesizerListener l = listener;
				if (l != null) l.onSpeakBegin();
			}

			@Override
			public void onDone(String id) {
				SynthesizerListener l = listener;
				if (l != null) l.onCompleted(0);
			}

			@Override
			public void onError(String id) {
				SynthesizerListener l = listener;
				if (l != null) l.onCompleted(20999);
			}
		});
	}

	public String getParameter(String key) {
		if ("local_speakers".equals(key) && !params.containsKey(key)) {
			return tts.getVoice() != null ? tts.getVoice().getName() : tts.getDefaultEngine();
		}
		return params.get(key);
	}

	public int setParameter(String key, String value) {
		params.put(key, value);
		return 0;
	}

	public int startSpeaking(String text, SynthesizerListener l) {
		listener = l;
		Bundle args = new Bundle();
		if (params.get("stream_type") != null) {
			args.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, Integer.parseInt(params.get("stream_type")));
		}
		if (params.get("volume") != null) {
			args.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Integer.parseInt(params.get("volume")) / 100f);
		}
		if (params.get("speed") != null) tts.setSpeechRate(Integer.parseInt(params.get("speed")) / 50f);
		if (params.get("pitch") != null) tts.setPitch(Integer.parseInt(params.get("pitch")) / 50f);
		return tts.speak(text, TextToSpeech.QUEUE_FLUSH, args, "iflytek") == TextToSpeech.SUCCESS ? 0 : 20999;
	}

	public int stopSpeaking(SynthesizerListener l) {
		listener = null;
		return tts.stop();
	}

	public boolean isSpeaking() { return tts.isSpeaking(); }

	@Override
	public boolean destory() {
		tts.shutdown();
		return true;
	}
}
