/*
 * Hands out reusable IndexedBuffer objects from a free set under one ReentrantLock, takes them
 * back on release, and creates extra ones when the set runs dry. Subclasses supply createBuffer,
 * and both sets rely on IndexedBuffer's identity equals. With debug on, each handed-out buffer is
 * also kept in usedBuffers along with the calling method's name, so dumpLeak can list the buffers
 * that were never released.
 */
package com.cyviren.utils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

public abstract class BufferPool 
{
	protected final ReentrantLock lock = new ReentrantLock();
	private HashSet<IndexedBuffer> freeBuffers = null;
	protected HashSet<IndexedBuffer> usedBuffers = null;
	private int bufferSize = 0;
	private int bufferCount = 0;
	protected boolean debugEnabled = false;
	
	protected abstract IndexedBuffer createBuffer(int bufferSize, int index);
	
	public BufferPool(int bufferCount, int bufferSize)
	{
		freeBuffers = new HashSet<IndexedBuffer>(bufferCount);
		usedBuffers = new HashSet<IndexedBuffer>();
		this.bufferSize = bufferSize;
		for (int i = 0; i < bufferCount; i++)
		{
			IndexedBuffer buffer = createBuffer(bufferSize, i);
			freeBuffers.add(buffer);
		}
		
		this.bufferSize = bufferSize;
		this.bufferCount = bufferCount;
	}

	public void enabeDebug(boolean enable)
	{
		debugEnabled = enable;
	}
	
	public IndexedBuffer getBuffer()
	{
		lock.lock();
		IndexedBuffer buffer;
		
		if (freeBuffers.isEmpty())
		{
			VLog.warn("BufferPool", "no element, allocate new, check memory leak!!!!");
			// The new buffer takes the next index: with 4 preallocated (0 to 3), the first extra
			// one gets 4 and bufferCount becomes 5.
			buffer = createBuffer(bufferSize, bufferCount);
			++bufferCount;
			if (debugEnabled)
			{
				dumpLeak();
			}
		}
		else
		{
			Iterator<IndexedBuffer> it = freeBuffers.iterator();
			// The set has no order, so any free buffer may be returned.
			buffer = it.hasNext() ? it.next() : null;
			freeBuffers.remove(buffer);
		}
		
		if (debugEnabled)
		{
			if (!usedBuffers.contains(buffer))
			{
				usedBuffers.add(buffer);
			}
	
			StackTraceElement[] elems = new Throwable().getStackTrace();
			if (elems.length > 1)
			{
				// Frame 0 is getBuffer itself, so frame 1 names the method that asked for the
				// buffer.
				buffer.setAllocateCaller(elems[1].getMethodName());
			}
			buffer.setReleaseCaller(null);
		}
		
		// Clearing here and again on release resets position and limit before the buffer is
		// reused.
		buffer.clear();
		lock.unlock();
		return buffer;
	}
	
	public void releaseBuffer(IndexedBuffer buffer)
	{
		lock.lock();
		
		String caller = null;
		if (debugEnabled)
		{
			StackTraceElement[] elems = new Throwable().getStackTrace();
			if (elems.length > 1)
			{
				caller = elems[1].getMethodName();
			}
		}
		buffer.clear();
		
		if (debugEnabled)
		{
			usedBuffers.remove(buffer);
		}
		
		// The contains check keeps a double release from entering the free set twice; in debug
		// mode it is logged.
		if (!freeBuffers.contains(buffer))
		{
			freeBuffers.add(buffer);
			if (debugEnabled)
			{
				buffer.setReleaseCaller(caller);
			}
		}
		else
		{
			if (debugEnabled)
			{
				VLog.warn("BufferPool", "!!!duplicate release Buffer in:" + caller + ", already released in:" + buffer.getReleaseCaller());
			}
		}
		lock.unlock();
	}
	
	public int getFreeCount()
	{
		lock.lock();
		int count = freeBuffers.size();
		lock.unlock();
		return count;
	}
	
	public void dumpLeak()
	{
		if (!debugEnabled)
		{
			return;
		}
		
		for (IndexedBuffer buffer : usedBuffers)
		{
			if (buffer != null)
			{
				VLog.debug("BufferPool", "!!!leaked buffer:" + buffer + ", allocated by:" + buffer.getAllocateCaller());
			}
		}
	}
}
