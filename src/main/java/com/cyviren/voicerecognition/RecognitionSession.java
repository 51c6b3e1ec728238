/*
 * Empty marker interface. DummyRecognizer holds one, which its constructor sets to null.
 */
package com.cyviren.voicerecognition;

public interface RecognitionSession
{
}
