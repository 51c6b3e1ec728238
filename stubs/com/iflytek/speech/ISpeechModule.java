// Stand-in for the iFlytek speech service client (app com.iflytek.speechcloud): an engine of the service.
package com.iflytek.speech;

public interface ISpeechModule {
	boolean destory();
}
