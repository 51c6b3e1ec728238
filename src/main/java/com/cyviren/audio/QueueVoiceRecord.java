/*
 * Supplies a VoiceRecord from a blocking queue of byte buffers. setQueue must run before reading,
 * because it also creates the remainder buffer. readAudio first serves bytes left over from the
 * previous buffer, then blocks on the queue and returns each taken buffer to the base class's
 * pool. A zero-capacity buffer marks end of stream; stopInput enqueues one, and stopSource drains
 * the queue.
 */
package com.cyviren.audio;

import android.util.Log;

import com.cyviren.utils.IndexedByteBuffer;
import com.cyviren.utils.VLog;

import java.util.concurrent.LinkedBlockingQueue;

public class QueueVoiceRecord extends VoiceRecord {
	private LinkedBlockingQueue<IndexedByteBuffer> queue;
	private RemainderBuffer remainder = null;
	
	public QueueVoiceRecord()
	{
		queue = null;
	}
	
	public void setQueue(LinkedBlockingQueue<IndexedByteBuffer> outQueue)
	{
		VLog.debug("QueueVoiceRecord" , "SetQueue");
		queue = outQueue;
		// A new remainder goes with each queue, so leftover bytes from an earlier queue are not
		// served.
		remainder = new RemainderBuffer(computeBufferSize());
	}
	
	@Override
	protected boolean isReady() {
		return queue != null;
	}

	@Override
	protected boolean isReading() {
		return recording && queue != null;
	}

	@Override
	protected void openSource() {
		// do nothing
	}

	@Override
	protected void startSource() {
		// do nothing
	}

	@Override
	protected void stopSource() {
		IndexedByteBuffer element = null;
		do
		{
			element = queue.poll();
			if(element != null)
			{
				// Zero-capacity end markers are made with new, not taken from the pool, so they
				// are skipped instead of released.
				if(element.getBuffer().capacity() != 0)
				{
					bufferPool.releaseBuffer(element);
				}
			}
		}while(element != null);
	}
	
	@Override
	protected void stopInput() {
		// Put an empty buffer as the end-of-stream marker.
		IndexedByteBuffer message = new IndexedByteBuffer(0, -1);
		try {
			// Blocks only if the queue passed to setQueue has a capacity limit and is full.
			queue.put(message);
		}
		catch (InterruptedException e) {
			VLog.error("QueueVoiceRecord", Log.getStackTraceString(e));
		}
	}

	@Override
	protected int readAudio(IndexedByteBuffer data, int offset, int length) {
		IndexedByteBuffer cacheEntry = null;
		int count = remainder.drain(data.getBuffer(), offset, length);
		if(count > 0)
		{
			return count;
		}
		
		try {
			// Blocks until a buffer arrives. An interrupt is logged and reported as -1.
			cacheEntry = queue.take();
		}
		catch(InterruptedException e) {
			VLog.error("QueueVoiceRecord", Log.getStackTraceString(e));
			return -1;
		}
		// An end marker leaves count at 0 from drain, so the caller reads 0 bytes. Example: a
		// 640-byte entry with length 512 returns 512, and the next call returns the stored 128.
		if(cacheEntry != null && cacheEntry.getBuffer().capacity() != 0)
		{
			count = remainder.moveInto(cacheEntry.getBuffer(), data.getBuffer(), offset, length);
			bufferPool.releaseBuffer(cacheEntry);
		}
		return count;
	}
}
