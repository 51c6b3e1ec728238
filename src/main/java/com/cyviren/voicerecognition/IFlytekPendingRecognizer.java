/*
 * Blocking recognizer for IFlytekRecognizerClient. DoRecognize applies the client's parameters,
 * starts listening and waits on lock for up to 15 seconds. onResult, onError and DoStop set
 * finished and notify, which releases the wait. Because finished is reset before listening starts
 * and is checked under the lock, an outcome that arrives before the wait begins skips the wait
 * entirely.
 */
package com.cyviren.voicerecognition;

import android.util.Log;

import com.cyviren.utils.VLog;

final class IFlytekPendingRecognizer extends DummyRecognizer
{
    final IFlytekRecognizerClient client;

    private Object                  lock = new Object();

    private volatile boolean        finished;

    public IFlytekPendingRecognizer(IFlytekRecognizerClient client)
    {
        this.client = client;
    }

    @Override
    public void onResult()
    {
        // The waiter is woken before the base class handles the result.
        synchronized (lock)
        {
            finished = true;
            lock.notifyAll();
        }

        super.onResult();
    }

    @Override
    public void onError(int error)
    {
        synchronized (lock)
        {
            finished = true;
            lock.notifyAll();
        }

        super.onError(error);
    }

    @Override
    public void DoRecognize()
    {
        client.iflytekRecognizer.setParameter("sample_rate", "16000");

        // Client parameters are applied after the default, so a sample_rate entry there replaces
        // 16000.
        for (String key : client.parameters.keySet())
        {
            String value = (String) client.parameters.get(key);
            client.iflytekRecognizer.setParameter(key, value);
        }
        // Reset before startListening, so a callback that fires quickly is not overwritten.
        finished = false;
        client.iflytekRecognizer.startListening(client.listener);

        IFlytekRecognizerClient.onSpeechBegin(client);

        synchronized (lock)
        {
            try
            {
                if (!finished)
                    lock.wait(15 * 1000);
            }
            catch (InterruptedException e)
            {
                VLog.error("IFlytekRecognizerClient", Log.getStackTraceString(e));
            }
        }
    }

    @Override
    public void PutAudio(byte[] data, int size)
    {
        client.iflytekRecognizer.writeAudio(data, 0, size);
    }

    @Override
    public void DoStop()
    {
        client.cancelTimeout();

        if (client.iflytekRecognizer != null)
            client.iflytekRecognizer.cancel(client.listener);

        synchronized (lock)
        {
            finished = true;
            lock.notifyAll();
        }
    }

    /**
     * Lets the client reset the inherited start-pending flag.
     */
    public void clearStartPending()
    {
        mIsRecognizeStartPending = false;
    }

}
