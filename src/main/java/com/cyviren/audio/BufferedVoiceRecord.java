package com.cyviren.audio;

import android.content.Context;

import com.cyviren.utils.IndexedByteBuffer;
import com.cyviren.utils.VLog;

/*
 * Voice record that reads from the cached buffers.
 * Bytes left over from a previous read are served first.
 */

public class BufferedVoiceRecord extends VoiceRecord {
	
	private RemainderBuffer remainder = null;
	
	public BufferedVoiceRecord(Context context)
	{
		remainder = new RemainderBuffer(computeBufferSize());
	}


	@Override
	protected boolean isReady() {
		return bufferCache.hasNext();
	}

	@Override
	protected boolean isReading() {
		return true;
	}
	
	@Override
	protected void openSource() {
		VLog.debug("BufferedRecord", "DoPrepareRecord");
		cacheEnabled = false;
	}

	@Override
	protected void startSource() {
		VLog.debug("BufferedRecord", "DoStartRecord");
		cacheEnabled = false;
	}

	@Override
	protected void stopSource() {
		VLog.debug("BufferedRecord", "DoStopRecord");
	}

	/**
	 * Leftover bytes from the previous buffer are returned alone, even if fewer than length; only
	 * when none are held is the next cached buffer taken. Returns 0 when the cache yields nothing.
	 */
	@Override
	protected int readAudio(IndexedByteBuffer data, int offset, int length) {
		
		int count = remainder.drain(data.getBuffer(), offset, length);
		if(count > 0)
		{
			return count;
		}
		
		/*dequeue and expose an IndexedByteBuffer */
		IndexedByteBuffer buffer = bufferCache.next();
		if(buffer != null)
		{
			// The cached buffer stays in the cache, which releases it to the pool on clear().
			count = remainder.moveInto(buffer.getBuffer(), data.getBuffer(), offset, length);
		}
		
		return count;
	}

}
