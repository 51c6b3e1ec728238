/*
 * Bridges engine callbacks to IFlytekRecognizerClient. A result or an error stops recording, is
 * written into the client's recognizer and is reported through its onResult or onError. Speech
 * begin and end go to the client's static hooks. Result and error calls are ignored once the
 * client's engine field is null.
 */
package com.cyviren.voicerecognition;

import com.iflytek.speech.RecognizerListener;
import com.iflytek.speech.RecognizerResult;
import com.cyviren.utils.VLog;

final class IFlytekRecognizerListener extends RecognizerListener.Stub
{
    final IFlytekRecognizerClient client;

    IFlytekRecognizerListener(IFlytekRecognizerClient client)
    {
        this.client = client;
    }

    @Override
    public void onVolumeChanged(int volume)
    {
    }

    @Override
    public void onResult(RecognizerResult result, boolean isLast)
    {
        if (client.iflytekRecognizer != null)
        {

            if (client.GetVoiceRecord() != null)
                client.GetVoiceRecord().stopRecord2();

            ((DummyRecognizer)client.recognizer).clearResults();

            // Each call clears the results and stores at most one, the formatted text at
            // confidence 100. A result is reported only while the client holds a callback. Empty
            // text is reported as an error with code 20005, passed through the client's mapError.
            int count = 0;
            String s = ResultFormatter.format(result.getResultString());

            if (!s.isEmpty()) {
                ((DummyRecognizer) client.recognizer).addResult(s);
                count++;
            }

            VLog.debug("IFlytekRecognizerClient", "iflytek asr result: " + s);


            if (client.callback != null) {
                if (count > 0) {
                    client.recognizer.onResult();
                }
                else
                    client.recognizer.onError(IFlytekRecognizerClient.mapError(20005));
            }

        }
    }

    @Override
    public void onError(int errorCode)
    {
        VLog.debug("IFlytekRecognizerClient", "errorCode: " + errorCode);

        if (client.iflytekRecognizer != null)
        {
            VLog.debug("IFlytekRecognizerClient", "on error: " + errorCode);

            if (client.GetVoiceRecord() != null)
                client.GetVoiceRecord().stopRecord2();

            client.recognizer.onError(IFlytekRecognizerClient.mapError(errorCode));
        }
    }

    @Override
    public void onEndOfSpeech()
    {
        IFlytekRecognizerClient.onSpeechEnd(client);
    }

    @Override
    public void onBeginOfSpeech()
    {
        IFlytekRecognizerClient.onSpeechBegin(client);
    }
}
