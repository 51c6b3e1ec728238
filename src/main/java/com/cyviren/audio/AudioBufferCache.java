/*
 * Keeps copies of recorded audio chunks so they can be read back in order. write copies bytes into
 * a fresh buffer from the owning VoiceRecord's pool and appends it. next and hasNext walk a read
 * cursor over the list. clear returns every held buffer to the pool and rewinds the cursor.
 */
package com.cyviren.audio;

import com.cyviren.utils.IndexedByteBuffer;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class AudioBufferCache {
	
	final VoiceRecord voiceRecord;

	/**
	 * Buffers
	 */
	private ArrayList<IndexedByteBuffer> buffers = null;

	/**
	 * buffer read index
	 */
	private int readIndex = 0;

	public AudioBufferCache(VoiceRecord record) {
		voiceRecord = record;
		buffers = new ArrayList<IndexedByteBuffer>();
		readIndex = 0;
	}

	public synchronized void clear() {
		for (IndexedByteBuffer buffer : buffers) {
			voiceRecord.bufferPool.releaseBuffer(buffer);
		}
		buffers.clear();
		readIndex = 0;

	}

	public synchronized void write(IndexedByteBuffer data, int offset, int size) {
		IndexedByteBuffer buffer = (IndexedByteBuffer) voiceRecord.bufferPool.getBuffer();
		((ByteBuffer)buffer.getBuffer()).put(((ByteBuffer)data.getBuffer()).array(), offset, size);
		buffers.add(buffer);
	}

	/**
	 * Returns null once the cursor passes the last chunk; chunks stay held until clear.
	 */
	public synchronized IndexedByteBuffer next() {
		IndexedByteBuffer buffer = null;
		if (readIndex < buffers.size()) {
			buffer = buffers.get(readIndex);
			readIndex++;
		}
		return buffer;
	}

	public synchronized boolean hasNext() {
		return readIndex < buffers.size();
	}

}
