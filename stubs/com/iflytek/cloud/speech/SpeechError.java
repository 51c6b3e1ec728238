// Stand-in for the iFlytek MSC cloud speech SDK: an error with its code.
package com.iflytek.cloud.speech;

public class SpeechError {
	private final int code;

	public SpeechError(int code) { this.code = code; }

	public int getErrorCode() { return code; }
}
