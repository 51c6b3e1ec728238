/*
 * A BufferPool whose buffers wrap byte arrays of bufferSize bytes, indexed by creation order.
 */
package com.cyviren.utils;

public class ByteBufferPool extends BufferPool 
{
	public ByteBufferPool(int bufferCount, int bufferSize)
	{
		super(bufferCount, bufferSize);
	}

	@Override
	protected final IndexedBuffer createBuffer(int bufferSize, int index)
	{
		return new IndexedByteBuffer(bufferSize, index);
	}
}
