// Stand-in for the iFlytek MSC cloud speech SDK: a result in the engine's JSON format.
package com.iflytek.cloud.speech;

public class RecognizerResult {
	private final String json;

	public RecognizerResult(String json) { this.json = json; }

	public String getResultString() { return json; }
}
