/*
 * Base class for audio processing stages: subclasses implement process, start and stop, and send
 * their output to the listener given to setListener.
 */
package com.cyviren.audio;

import com.cyviren.utils.IndexedByteBuffer;

public abstract class AudioStage {

	protected AudioListener listener = null;
	
	public void setListener(AudioListener l)
	{
		listener = l;
	}
	
	public abstract void process(IndexedByteBuffer data, int length);
	public abstract void start();
	public abstract void stop();
}
