/*
 * Holds the bytes of a source buffer that did not fit into a caller's read, so later reads return
 * them first. moveInto copies from the start of a filled buffer, whose position is its fill
 * length, and stores the overflow. drain hands stored bytes out in order, up to the requested
 * length.
 */
package com.cyviren.audio;

import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds bytes that did not fit into the caller's buffer until the next read.
 */
public class RemainderBuffer {
	
	private final ReentrantLock lock = new ReentrantLock();
	private ByteBuffer buffer = null;
	private int length = 0;
	
	public RemainderBuffer(int size)
	{
		byte[] bytes = new byte[size];
		buffer = ByteBuffer.wrap(bytes);
	}
	
	public void store(ByteBuffer data, int begin, int end)
	{
		buffer.clear();
		// Copies data's bytes from begin up to end to index 0. The backing array must hold
		// end-begin bytes, or put throws.
		buffer.put(data.array(), begin, end-begin);
		length = end-begin;
	}
	
	public int drain(ByteBuffer data, int offset, int length)
	{
		int count = 0;
		lock.lock();
		
		if(this.length != 0)
		{
			// Both paths write at outer or data position offset and leave that position after the
			// copied bytes.
			count = Math.min(length, this.length);
			data.position(offset);
			data.put(buffer.array(), 0, count);
			if(count < this.length)
			{
				// A partial drain moves the unread tail to the front of this same array. Example:
				// 300 stored and 200 requested returns 200 and keeps 100.
				store(buffer, count, this.length);
			}
			else
			{
				this.length = 0;
			}
		}
		else
		{
			count = 0;
		}
		lock.unlock();
		return count;
	}
	
	public int moveInto(ByteBuffer inner, ByteBuffer outer, int offset, int length)
	{
		// inner.position() is the number of valid bytes in inner.
		int count = Math.min(length, inner.position());
		outer.position(offset);
		outer.put(inner.array(), 0, count);
		if(count < inner.position())
		{
			store(inner, count, inner.position());
		}
		return count;
	}
}
