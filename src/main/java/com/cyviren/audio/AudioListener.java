/*
 * Callback interface for receiving a buffer of audio and the number of valid bytes in it.
 */
package com.cyviren.audio;

import com.cyviren.utils.IndexedByteBuffer;

public interface AudioListener {
	void onAudio(IndexedByteBuffer data, int length);
}
