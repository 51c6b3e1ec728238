/*
 * Timer task that ends a listening session on timeout. It stops recording if a voice record is
 * set, then tells the client's engine to stop listening.
 */
package com.cyviren.voicerecognition;

import com.cyviren.utils.VLog;

import java.util.TimerTask;

final class IFlytekTimeoutTask extends TimerTask
{

    final IFlytekRecognizerClient client;

    IFlytekTimeoutTask(IFlytekRecognizerClient client)
    {
        this.client = client;
    }

    @Override
    public void run()
    {
        VLog.debug("IFlytekRecognizerClient", "speech time out");

        if (client.GetVoiceRecord() != null)
           client.GetVoiceRecord().stopRecord2();

        client.iflytekRecognizer.stopListening(client.listener);
    }

}
