// Stand-in for the iFlytek speech service client (app com.iflytek.speechcloud): a result in the engine's JSON format.
package com.iflytek.speech;

public class RecognizerResult {
	private final String json;

	public RecognizerResult(String json) { this.json = json; }

	public String getResultString() { return json; }
}
