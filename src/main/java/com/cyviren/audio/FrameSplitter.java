/*
 * Cuts a stream of input buffers into frames of frameSize bytes. setInput passes in a buffer whose
 * position marks the filled bytes, nextFrame is then called until it returns null, and flushFrame
 * returns any leftover bytes at end of stream. Bytes too few to make a whole frame are copied into
 * frame and counted by carried until the next input completes them. allocateFrame must run before
 * the first nextFrame, because the carry paths write into frame.
 */
package com.cyviren.audio;

import com.cyviren.utils.ByteBufferPool;
import com.cyviren.utils.IndexedByteBuffer;

/**
 * Cuts incoming audio buffers into frames of a fixed size, carrying partial frames over.
 */
public class FrameSplitter {
	private IndexedByteBuffer frame = null;
	private IndexedByteBuffer input;
	/**
	 * Bytes from earlier inputs held at the start of frame, waiting to be completed.
	 */
	private int carried = 0;
	/**
	 * Index in the current input's array where the next frame starts.
	 */
	private int offset = 0;
	private ByteBufferPool pool = null;
	private int frameSize;
	
	public FrameSplitter(ByteBufferPool pool, int frameSize)
	{
		this.pool = pool;
		this.frameSize = frameSize;
	}
	
	public void allocateFrame()
	{
		if(frame == null)
		{
			frame = obtainBuffer(frameSize);
		}
	}
	
	public void releaseFrame()
	{
		if(pool != null)
		{
			pool.releaseBuffer(frame);
			frame = null;
		}
	}
	
	public void setInput(IndexedByteBuffer in)
	{
		input = in;
		offset = 0;
	}
	
	private IndexedByteBuffer obtainBuffer(int sz)
	{
		if(pool != null)
		{
			// With a pool, sz is not used: the buffer size is whatever the pool hands out.
			return (IndexedByteBuffer) pool.getBuffer();
		}
		else
		{
			return new IndexedByteBuffer(sz, -1);
		}
	}
	
	public IndexedByteBuffer nextFrame()
	{
		IndexedByteBuffer out = null;
		int count = input.getBuffer().position();
		if(count <= 0)
		{
			return null;
		}
		else if(carried != 0)		// carried != 0
		{
			// Example: frameSize 320, carried 100, count 250 gives a frame of 100 carried plus 220
			// new bytes, and offset 220. The next call then finds 30 bytes and carries them.
			if(count >= frameSize - carried)
			{
				out = obtainBuffer(frameSize);
				out.getBuffer().put(frame.getBuffer().array(), 0, carried);
				out.getBuffer().put(input.getBuffer().array(), 0, frameSize - carried);
				offset = frameSize - carried;
				carried = 0;
			}
			else
			{
				// The whole input is still too short to finish the frame, so it is appended after
				// the carried bytes.
				offset = 0;
				frame.getBuffer().put(input.getBuffer().array(), 0, count);
				carried += count;
				return null;
			}
		}
		else if(count >= offset + frameSize)		// get a frame directly;
		{
			out = obtainBuffer(frameSize);
			out.getBuffer().put(input.getBuffer().array(), offset, frameSize);
			offset += frameSize;
		}
		else if(count > offset)
		{
			// A tail shorter than a frame is copied into a cleared frame and waits for the next
			// input.
			carried = count - offset;
			frame.getBuffer().clear();
			frame.getBuffer().put(input.getBuffer().array(), offset, carried);
			offset = 0;
			return null;
		}
		else
		{
			return null;
		}
		
		return out;
	}
	
	public IndexedByteBuffer flushFrame()
	{
		// A partial frame is returned with its bytes at the start and position equal to carried,
		// not padded to frameSize.
		if(carried == 0)
		{
			return null;
		}
		else
		{
			IndexedByteBuffer out = obtainBuffer(frameSize);
			out.getBuffer().put(frame.getBuffer().array(), 0, carried);
			frame.getBuffer().clear();
			carried = 0;
			return out;
		}
	}
}
