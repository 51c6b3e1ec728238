/*
 * Pairs recognized text with a confidence score, both set in the constructor. DummyRecognizer uses
 * 100 for single results and counts down from 80 for lists.
 */
package com.cyviren.voicerecognition;

public class RecognitionResult {
    private String text;
    public final int confidence_;

    public RecognitionResult(int r, String s)
    {
        confidence_ = r;
        text = s;
    }
    public String GetString() { return text; }

    public String toString()
    {
        return "[confidence_=" + confidence_ + text + "]";
    }

    public int GetConfidence(){return confidence_;}
}
