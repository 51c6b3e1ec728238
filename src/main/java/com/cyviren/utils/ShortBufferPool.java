package com.cyviren.utils;

/**
 * Pool of IndexedShortBuffer, each wrapping a short array of bufferSize elements.
 */
public class ShortBufferPool extends BufferPool 
{
	public ShortBufferPool(int bufferCount, int bufferSize)
	{
		super(bufferCount, bufferSize);
	}

	@Override
	protected final IndexedBuffer createBuffer(int bufferSize, int index)
	{
		return new IndexedShortBuffer(bufferSize, index);
	}
}
