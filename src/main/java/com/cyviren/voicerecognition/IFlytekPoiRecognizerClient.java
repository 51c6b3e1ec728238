/*
 * Sets up IFlytekRecognizerClient for the poi domain by passing three settings to setParameter in
 * the constructor, two of them under the key params.
 */
package com.cyviren.voicerecognition;

import java.util.HashSet;

public class IFlytekPoiRecognizerClient extends IFlytekRecognizerClient
{

    public IFlytekPoiRecognizerClient(HashSet<String> words)
    {
        super(words);
        
        setParameter("params", "asr_ptt=0");
        setParameter("domain", "poi");
        setParameter("params", "audio_source=-1");
    }
}
