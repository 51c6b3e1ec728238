// Stand-in for the iFlytek speech service client (app com.iflytek.speechcloud): grammar build report.
package com.iflytek.speech;

public interface GrammarListener {
	void onBuildFinish(String grammarId, int errorCode);

	abstract class Stub implements GrammarListener {
	}
}
