/*
 * A pooled buffer over a short array of bufferSize elements; clear resets position and limit
 * without zeroing the stored values.
 */
package com.cyviren.utils;

import java.nio.ShortBuffer;

public class IndexedShortBuffer extends IndexedBuffer<ShortBuffer> 
{

	public IndexedShortBuffer(int bufferSize, int index) 
	{
		super(bufferSize, index);
	}

	@Override
	protected final ShortBuffer allocateStorage(int bufferSize) 
	{
		return ShortBuffer.wrap(new short[bufferSize]);
	}

	@Override
	public void clear() 
	{
		ShortBuffer sb = (ShortBuffer)getBuffer();
		if (null != sb)
		{
			sb.clear();
		}
	}

}
