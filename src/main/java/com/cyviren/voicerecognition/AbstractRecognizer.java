/*
 * Runs one speech recognition pass at a time on a background thread that is fed by a VoiceRecord,
 * with a timer that stops a pass which runs too long. Start starts recording and spawns a thread.
 * That thread arms a daemon Timer, then calls the subclass's DoRecognize while holding this
 * object's monitor. Audio reaches the subclass through the internal RecordListener's PutAudio and
 * OnAudioStop. Subclasses fill mRecognitionResult and report through onResult or onError, which
 * both cancel the timer before calling the client callback. Stop cancels the timer, cancels and
 * drops the recorder, and calls DoStop only while the worker thread field is set.
 */
package com.cyviren.voicerecognition;

import android.content.Context;
import android.util.Log;

import com.cyviren.audio.MicrophoneVoiceRecord;
import com.cyviren.audio.RecordListener;
import com.cyviren.audio.VoiceRecord;
import com.cyviren.utils.CommonUtil;
import com.cyviren.utils.VLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AbstractRecognizer
{
    private static final String TAG = "AbstractRecognizer";

    /**
     * Receives a recognizer's results, errors and recording events.
     */
    public interface VoiceRecognizerCallback
    {
        void onResults(AbstractRecognizer recognizer);
        void onError(AbstractRecognizer recognizer, int error);
        void onStartVoiceRecord();
        void onStopVoiceRecord();
        void onCancelVoiceRecord();
    }

    protected Thread mRecognizerThread = null;
    protected VoiceRecognizerCallback mVoiceRecognizerCallback = null;
    protected Context mContext = null;
    protected ArrayList<RecognitionResult> mRecognitionResult = new ArrayList<RecognitionResult>();
    protected VoiceRecord mVoiceRecord = null;
    protected String mRecognizerResourcePath = null;
    protected Timer mRecognizeWorkerThreadTimer = null;
    /**
     * Guards creating and cancelling mRecognizeWorkerThreadTimer. The worker thread arms the
     * timer, while onResult, onError and Stop may cancel it from other threads.
     */
    private final Object mTimerLock = new Object();
    /**
     * Delay in milliseconds before the timer fires; with 20000, a pass still running after 20 s is
     * stopped.
     */
    protected int mRecognizeTimeout = 20000; // 20 seconds
    /**
     * Set by Start and cleared when the worker thread ends or the timeout fires; while it is true,
     * a further Start returns at once.
     */
    protected boolean mIsRecognizeStartPending = false;
    
    public void Init(Context context, String dataPath)
    {
        this.mContext = context;
        this.mRecognizerResourcePath = dataPath;
    }
    
    public abstract void SetGrammar(String preString);
    
    public void setVoiceRecord(VoiceRecord voiceRecord)
    {
        // Attaches the internal listener so this recognizer gets the recorder's audio and its
        // start, stop and cancel events; voiceRecord must be non-null.
        mVoiceRecord = voiceRecord;
        mVoiceRecord.setListener(mVoiceRecordCallback);
    }

    public void setDefaultVoiceRecord()
    {
        mVoiceRecord = MicrophoneVoiceRecord.getInstance();
        setVoiceRecord(mVoiceRecord);
    }

    /**
     * Start the recognition. This function is called by client to start an recognition.
     * 
     */
    public void Start(VoiceRecognizerCallback callback)
    {
        VLog.debug(TAG, "Start recognition");
        // A second Start while a pass is pending returns without replacing the callback or
        // clearing the results.
        if (mIsRecognizeStartPending)
        {
            VLog.debug(TAG, "Start, mIsRecognizeStartPending");
            return;
        } else
            mIsRecognizeStartPending = true;

        if (mRecognizerThread != null)
        {
            VLog.debug(TAG, "Start, mRecognizerThread != null");
            return;
        }

        // Initialize the recognition
        this.mVoiceRecognizerCallback = callback;
        
        // Drops the previous pass's results, so GetResults only shows this pass.
        mRecognitionResult.clear();

        // Stop sets mVoiceRecord to null, so after any Stop the next Start falls back to the
        // shared microphone recorder unless setVoiceRecord is called again.
        if (mVoiceRecord == null)
        {
            setDefaultVoiceRecord();
        }

        mVoiceRecord.start2();

        // create the recognize thread
        final Object lock = new Object();
        // The local lock lets Start wait until this thread has actually begun to run.
        mRecognizerThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Wakes the waiting Start before the timer is armed.
                synchronized (lock)
                {
                    lock.notifyAll();
                }

                synchronized (mTimerLock)
                {
                    // Cancels any timer left from an earlier pass before a new one is armed, so
                    // only one timeout is pending.
                    stopRecognizeWorkerThreadTimer();
                    mRecognizeWorkerThreadTimer = new Timer(true);
                    mRecognizeWorkerThreadTimer.schedule(new TimerTask()
                    {
                        @Override
                        public void run()
                        {
                            VLog.debug(TAG, "time out");
                            // On timeout the pending flag is cleared first so a new Start is
                            // accepted, and Stop ends recording and the engine. Error 20004 is
                            // reported only if no result was stored by then.
                            mIsRecognizeStartPending = false;
                            Stop();

                            if (mRecognitionResult.isEmpty())
                            {
                                // timeout error code
                                onError(20004);
                            }
                        }
                    }, mRecognizeTimeout);
                }

                // Blocks for the whole pass; afterwards the thread clears the pending flag and its
                // own field, which lets the next Start through.
                recognizeWorkerThread();

                mIsRecognizeStartPending = false;
                mRecognizerThread = null;
                VLog.debug(TAG, "exit voice recognize thread");
            }
        });
        mRecognizerThread.start();

        synchronized (lock)
        {
            try
            {
                // Waits at most 300 ms for the thread's notify. If the thread notifies before this
                // wait begins, the wait runs the full 300 ms.
                lock.wait(300);
            } catch (InterruptedException e)
            {
                VLog.error(TAG, Log.getStackTraceString(e));
            }
        }

        CommonUtil.wait(50);
    }

    /**
     * Stop the recognition. This function is called by client to stop an recognition.
     */
    public void Stop()
    {
        VLog.debug(TAG, "Stop recognition");
        // Stop runs from the timer thread as well as from clients, so it must not assume which
        // thread calls it.
        stopRecognizeWorkerThreadTimer();
        if (mVoiceRecord != null)
        {
            mVoiceRecord.cancelRecord2();
            mVoiceRecord = null;
        }

        // stop recognize thread
        if (mRecognizerThread != null)
        {
            // DoStop is skipped once the worker thread has cleared its field, for example after
            // the pass has finished.
            DoStop();
        }
    }

    public void Destroy()
    {
        VLog.debug(TAG, "Destroy");
        DoDestroy();
    }

    /**
     * Call this function after recognition is done. This function will call user callback {@link VoiceRecognizerCallback#onResults(AbstractRecognizer)} .
     */
    public void onResult()
    {
        // Cancelling first keeps a later timeout from calling Stop and reporting an error after
        // results were delivered.
        stopRecognizeWorkerThreadTimer();

        if (mVoiceRecognizerCallback != null)
        {
            mVoiceRecognizerCallback.onResults(this);
        }
    }

    /**
     * This function will be called when an error occurs during recognition. This function will call user callback {@link VoiceRecognizerCallback#onError(AbstractRecognizer, int)}
     * 
     * @param error
     *            the error code
     */
    public void onError(int error)
    {
        stopRecognizeWorkerThreadTimer();

        if (mVoiceRecognizerCallback != null)
        {
            mVoiceRecognizerCallback.onError(this, error);
        }
    }

    /**
     * Get the recognized results
     * 
     * @return the results
     */
    public ArrayList<RecognitionResult> GetResults()
    {
        // Returns the live list, not a copy; the next Start clears it.
        return mRecognitionResult;
    }

    /**
     * Re-sort the recognized results in an descent order of confidence score
     */
    public void ReSortResult()
    {
        // Sorts a copied array, then refills the list from highest to lowest confidence_. For
        // example, scores 40, 75, 60 become 75, 60, 40; Arrays.sort on objects is stable, so equal
        // scores keep their order.
        RecognitionResult[] results = new RecognitionResult[mRecognitionResult.size()];
        mRecognitionResult.toArray(results);
        Arrays.sort(results, new ConfidenceComparator());

        mRecognitionResult.clear();
        for (RecognitionResult result : results)
        {
            mRecognitionResult.add(result);
        }
    }
    
    private class ConfidenceComparator implements Comparator
    {
        @Override
        public int compare(Object arg0, Object arg1)
        {
            RecognitionResult r1 = (RecognitionResult)arg0;
            RecognitionResult r2 = (RecognitionResult)arg1;
            int diff = r1.confidence_ - r2.confidence_;
            if (diff > 0) return -1;
            else if (diff < 0) return 1;
            else return 0;
        }
    }

    /**
     * Bridges recorder events to the client callback and hands audio to the subclass; PutAudio
     * always reports the full length as consumed.
     */
    private RecordListener mVoiceRecordCallback = new RecordListener()
    {
        @Override
        public void onStartRecord()
        {
            if (mVoiceRecognizerCallback != null)
            {
                mVoiceRecognizerCallback.onStartVoiceRecord();
            }
        }

        @Override
        public void onStopRecord()
        {
            if (mVoiceRecognizerCallback != null)
            {
                mVoiceRecognizerCallback.onStopVoiceRecord();
            }
        }

        @Override
        public void onCancelRecord()
        {
            if (mVoiceRecognizerCallback != null)
            {
                mVoiceRecognizerCallback.onCancelVoiceRecord();
            }
        }

        @Override
        public int PutAudio(byte[] pdata, int length)
        {
            AbstractRecognizer.this.PutAudio(pdata, length);
            return length;
        }

        public void OnAudioStop()
        {
            AbstractRecognizer.this.OnAudioStop();
        }
    };

    /**
     * Called when a new voice data stream coming. This function will called internally by voice recorder.
     * 
     * @param pdata
     *            the voice data stream
     * @param len
     *            the data length
     */
    public abstract void PutAudio(byte[] pdata, int len);

    public abstract void OnAudioStop();

    /**
     * Synchronized on this recognizer, so DoRecognize keeps the object's monitor for the whole
     * pass and two passes cannot run it at once.
     */
    final synchronized void recognizeWorkerThread()
    {
        DoRecognize();
    }

    /**
     * Can be called repeatedly; once the timer is null it does nothing.
     */
    final void stopRecognizeWorkerThreadTimer()
    {
        synchronized (mTimerLock)
        {
            if (mRecognizeWorkerThreadTimer != null)
            {
                mRecognizeWorkerThreadTimer.cancel();
                mRecognizeWorkerThreadTimer = null;
            }
        }
    }

    public VoiceRecord GetVoiceRecord()
    {
        return mVoiceRecord;
    }
    
    public abstract void DoDestroy();

    public abstract void DoStop();

    public abstract void DoRecognize();
}
