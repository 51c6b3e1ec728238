/*
 * Adapts the engine's init callback to the client. The result code goes to onInitResult together
 * with the controller-level listener captured at construction.
 */
package com.cyviren.voicerecognition;

import com.iflytek.speech.ISpeechModule;
import com.iflytek.speech.InitListener;

final class IFlytekInitListener implements InitListener
{
    private final AbstractRecognizerClient.IInitListener listener;
    final IFlytekRecognizerClient client;

    IFlytekInitListener(IFlytekRecognizerClient client, AbstractRecognizerClient.IInitListener listener)
    {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onInit(ISpeechModule module, int code)
    {
        client.onInitResult(listener, code);
    }
}
