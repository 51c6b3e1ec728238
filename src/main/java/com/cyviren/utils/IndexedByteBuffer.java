/*
 * A pooled buffer over a byte array of bufferSize bytes; clear resets position to 0 and limit to
 * capacity but leaves the bytes as they were.
 */
package com.cyviren.utils;

import java.nio.ByteBuffer;

public class IndexedByteBuffer extends IndexedBuffer<ByteBuffer> 
{
	public IndexedByteBuffer(int bufferSize, int index)
	{
		super(bufferSize, index);
	}
	@Override
	protected final ByteBuffer allocateStorage(int bufferSize)
	{
		return ByteBuffer.wrap(new byte[bufferSize]);
	}
	@Override
	public void clear()
	{
		ByteBuffer bb = (ByteBuffer)getBuffer();
		if (null != bb)
		{
			bb.clear();
		}
	}
}
