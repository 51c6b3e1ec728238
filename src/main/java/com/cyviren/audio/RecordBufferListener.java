package com.cyviren.audio;

import com.cyviren.utils.IndexedByteBuffer;

import java.nio.ByteBuffer;

/**
 * Takes processed frames from the AudioStage, passes them to the cache and the listener, then
 * returns the buffer to the pool.
 */
class RecordBufferListener implements AudioListener{
	
	final VoiceRecord mainRecord;

	RecordBufferListener(VoiceRecord parent) {
		super();
		mainRecord = parent;
	}

	@Override
	public void onAudio(IndexedByteBuffer data, int dataSize) {
		if (dataSize <= 0) {
			return;
		}

		mainRecord.dispatchBuffer(data, dataSize);
		
		// Send coming audio data to call listener
		if (mainRecord.listener != null) {
			// The listener gets the whole backing array. Only the first dataSize bytes are audio.
			mainRecord.listener.PutAudio(((ByteBuffer)data.getBuffer()).array(), dataSize);
		}

		/*
		 * When less data is loaded than planned for, the tail padding
		 * will not be calculated properly. So, add the difference to the
		 * tail padding length.
		 */
		if (mainRecord.paddingLength > 0) {
			mainRecord.paddingLength -= dataSize;
		} else {
			// Example: with frameSize 640 and dataSize 500, paddingLength becomes 140. A following
			// 100-byte frame leaves 40.
			mainRecord.paddingLength = mainRecord.frameSize - dataSize;
		}

		// Finally release the buffer chunk allocated from pool.
		mainRecord.bufferPool.releaseBuffer(data);
	}
}
