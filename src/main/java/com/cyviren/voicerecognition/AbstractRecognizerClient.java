/*
 * Base for clients that pair an AbstractRecognizer with a set of words to recognize. Subclasses
 * create the recognizer in Init and implement StartRecognition. The base stores the context, init
 * listener and resource path, and forwards abort and recorder access to the recognizer. Those
 * calls do nothing or return null while the recognizer is unset.
 */
package com.cyviren.voicerecognition;

import android.content.Context;

import com.cyviren.audio.VoiceRecord;
import com.cyviren.voicerecognition.AbstractRecognizer.VoiceRecognizerCallback;

import java.util.HashSet;

public abstract class AbstractRecognizerClient
{
    public interface IInitListener
    {
        void onInitComplete(AbstractRecognizerClient client, boolean result);
    }

    public interface OnRefreshDataCompleteListener
    {
        void onRefreshDataComplete();
    }

    protected Context context = null;
    protected IInitListener initListener = null;
    protected String resourcePath = null;
    protected AbstractRecognizer recognizer = null;
    protected HashSet<String> words = null;

    public AbstractRecognizerClient(HashSet<String> contacts)
    {
        words = contacts;
    }

    public void Init(Context context, IInitListener initListener, String resourcePath)
    {
        this.context = context;
        this.initListener = initListener;
        this.resourcePath = resourcePath;
    }

    public void refresh(HashSet<String> contacts, OnRefreshDataCompleteListener refreshlistener)
    {
        // Only replaces the word set and never calls refreshlistener, so overriding subclasses
        // decide whether to report completion.
        words = contacts;
    }

    public void release()
    {
    }

    public abstract void StartRecognition(VoiceRecognizerCallback callback);

    public void AbortRecognition()
    {
        if (recognizer != null) recognizer.Stop();
    }

    public void SetVoiceRecord(VoiceRecord voiceRecord)
    {
        if (recognizer != null)
        {
            recognizer.setVoiceRecord(voiceRecord);
        }
    }

    public VoiceRecord GetVoiceRecord()
    {
        if (recognizer != null)
        {
            return recognizer.GetVoiceRecord();
        } else
        {
            return null;
        }
    }
}
