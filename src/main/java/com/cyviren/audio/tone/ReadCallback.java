package com.cyviren.audio.tone;

import com.cyviren.utils.IndexedByteBuffer;

/**
 * Callback that reads voice data into a buffer.
 */
public interface ReadCallback {
	/**
	 * 
	 * @param data 			the buffer that will hold the voice data.
	 * @param offset		The start offset in data buffer.
	 * @param length		The maximum number of bytes to read.
	 * @return				The read result.
	 */
	public int OnRead(IndexedByteBuffer data, int offset, int length);
}
