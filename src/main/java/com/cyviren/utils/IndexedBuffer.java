/*
 * Pairs a storage object, made by the subclass in allocateStorage, with an index used for hashing
 * and printing, plus the caller names BufferPool records in debug mode.
 */
package com.cyviren.utils;

public abstract class IndexedBuffer<E> 
{
	private E buffer = null;
	private int index;
	protected String allocateCaller = null;
	protected String releaseCaller = null;
	
	protected abstract E allocateStorage(int bufferSize);
	
	public IndexedBuffer(int bufferSize, int index)
	{
		this.index = index;
		buffer = allocateStorage(bufferSize);
	}
	
	public E getBuffer()
	{
		return buffer;
	}
	
	public abstract void clear();
	
	@Override
	public boolean equals(Object o)
	{
		// Equality is identity, so buffers sharing an index stay distinct in a set; hashCode just
		// offsets the index, e.g. index 3 hashes to 34.
		return o != null && o == this;
	}
	
	@Override
	public int hashCode()
	{
		return index + 31;
	}
	
	@Override
	public String toString()
	{
		return String.valueOf(index);
	}
	
	public void setAllocateCaller(String caller)
	{
		allocateCaller = caller;
	}
	
	public String getAllocateCaller()
	{
		return allocateCaller;
	}
	
	public void setReleaseCaller(String caller)
	{
		releaseCaller = caller;
	}
	
	public String getReleaseCaller()
	{
		return releaseCaller;
	}
}
