/*
 * Stage that forwards each buffer and length unchanged to its listener, if one is set. Start and
 * stop do nothing.
 */
package com.cyviren.audio;

import com.cyviren.utils.IndexedByteBuffer;

public class PassThroughStage extends AudioStage {

	public PassThroughStage() {
	}

	@Override
	public void start() {
		// do nothing
	}

	@Override
	public void process(IndexedByteBuffer data, int length) {
		if (listener != null) {
			listener.onAudio(data, length);
		}
	}

	@Override
	public void stop() {
		// do nothing
	}

}
