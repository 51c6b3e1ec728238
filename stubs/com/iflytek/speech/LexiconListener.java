// Stand-in for the iFlytek speech service client (app com.iflytek.speechcloud): lexicon update report.
package com.iflytek.speech;

public interface LexiconListener {
	void onLexiconUpdated(String lexiconId, int errorCode);

	abstract class Stub implements LexiconListener {
	}
}
