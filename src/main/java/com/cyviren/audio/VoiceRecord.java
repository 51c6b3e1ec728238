/*
 * Drives audio capture for subclasses that supply the source through the open, start, stop and
 * read hooks. start2 must run first: it sizes frames, creates the pool, encoder and shared cache,
 * and opens the source. startRecord then builds a processing stage, starts the source and launches
 * a thread running recordLoop. recordLoop feeds frame-sized pool buffers into the stage until
 * reading ends. stopRecord2 and cancelRecord2 wait up to 500 ms on a lock that recordLoop notifies
 * on exit, then stop the stage and the source.
 */
package com.cyviren.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.util.Log;

import com.cyviren.audio.tone.TonePattern;
import com.cyviren.utils.ByteBufferPool;
import com.cyviren.utils.IndexedByteBuffer;
import com.cyviren.utils.VLog;

public abstract class VoiceRecord {

	public static int sampleRate = 16000;

	/**
	 * Size in bytes of each chunk read from the audio source.
	 */
	protected int frameSize;
	
	/**
	 * Static, so every VoiceRecord shares one cache; it is created on the first start2 call and
	 * bound to that instance's pool.
	 */
	protected static AudioBufferCache bufferCache = null;
	
	protected boolean cacheEnabled = false;

	protected RecordListener listener = null;

	protected TonePattern encoder = null;

	protected boolean recording = false;
	
	private boolean started = false;

	/**
	 * Bytes still owed as tail padding, kept by RecordBufferListener: with frameSize 640, a
	 * 400-byte chunk sets it to 240, and feedPadding later sends that many bytes.
	 */
	int paddingLength = 0;
	private AudioSource audioSource = null;
	private Thread recordThread = null;
	private AudioStage recorder = null;
	private Object lock = new Object();

	protected ByteBufferPool bufferPool = null;
	
	private AudioListener bufferListener = new RecordBufferListener(this);
	
	public static int computeBufferSize() {
		// With the default 16000 Hz and 2-byte samples this is 320 bytes; the platform minimum is
		// used when it is larger.
		int needSize = (int) Math.ceil(sampleRate * 2 / 100);
		int minimalSize = AudioRecord.getMinBufferSize(sampleRate,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		return needSize <= minimalSize ? minimalSize : needSize;
	}
	
	public void setBufferPool(ByteBufferPool buffers){
		bufferPool = buffers;
	}
	
	public int start2(){
		
		frameSize = VoiceRecord.computeBufferSize();
		
		if (bufferPool == null){
			bufferPool = new ByteBufferPool(1000, frameSize);
		}

		if (encoder == null) {
			encoder = new TonePattern(sampleRate);
		}
		
		if (bufferCache == null){
			bufferCache = new AudioBufferCache(this);
		}
		// Drops chunks cached by an earlier session and returns their buffers to the pool.
		bufferCache.clear();

		recording = false;
		
		openSource();
		
		started = true;
		
		return 0;
	}
	
	public void startRecord(){
		
		VLog.warn("VoiceRecord", "DoStartRecord");
		
		// Nothing happens until start2 has run.
		if (!started){
			return;
		}
		
		// Without an AudioSource the data goes through a pass-through stage; otherwise a
		// VoiceEnhancer processes it.
		if (audioSource == null) {
			recorder = new PassThroughStage();
		} else {
			recorder = new VoiceEnhancer(sampleRate, audioSource, bufferPool,
					null, false);
		}

		recorder.setListener(bufferListener);
		recorder.start();

		recording = true;

		if (listener != null) {
			listener.onStartRecord();
		}

		if (recording) {
			startSource();
			new Thread(new RecordThreadRunnable(this)).start();
		}
	}
	
	protected abstract void openSource();

	protected abstract void startSource();
  
	protected abstract void stopSource();

	protected abstract int readAudio(IndexedByteBuffer buffer, int offset, int length);

	protected abstract boolean isReading();

	protected abstract boolean isReady();

	protected void recordLoop() {
		while (isReading()) {
			IndexedByteBuffer buffer = (IndexedByteBuffer) bufferPool.getBuffer();
			int loaded = readAudio(buffer, 0 /* offset in buffer */,
					frameSize);
			// A read of zero or fewer bytes ends the loop, after optional padding; a filled buffer
			// goes to the stage instead of back to the pool.
			if (loaded > 0) {
				// If bytes were loaded to data buffer successfully, dispatch
				// the data buffer.
				recorder.process(buffer, loaded);
			} else {
				// In the case of failure (nothing loaded), release the buffer
				// chunk allocated from pool.
				bufferPool.releaseBuffer(buffer);

				// After recording stopped, feed the recorder with an empty
				// buffer as tail padding.
				if (paddingLength != 0) {
					feedPadding();
				}
				break;
			}
		}
		// Wakes a waiting stopRecord2 or cancelRecord2, so they need not wait the full 500 ms.
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	public void feedPadding() {
		VLog.debug("VoiceRecord", "feedPaddingData");
		IndexedByteBuffer buffer = (IndexedByteBuffer) bufferPool.getBuffer();
		// A zero padding length means a whole frame; the buffer goes to the stage rather than back
		// to the pool.
		int paddingSize = paddingLength == 0 ? frameSize : paddingLength;
		if (recorder != null) {
			recorder.process(buffer, paddingSize);
		}
		paddingLength = 0;
	}

	public void stopRecord2() {
		VLog.debug("VoiceRecord", "stopRecord()......");
		// Only a live session calls stopInput, notifies onStopRecord and waits for the loop; the
		// stage and source are stopped either way.
		if (recording) {
			recording = false;

			stopInput();
			
			if (listener != null) {
				listener.onStopRecord();
			}
			
			synchronized (lock) {
				try {
					lock.wait(500);
				} catch (InterruptedException e) {
					VLog.error("VoiceRecord", Log.getStackTraceString(e));
				}
			}
		}
		recording = false;

		if (recorder != null) {
			recorder.stop();
		}
		
		stopSource();
	}

	public void cancelRecord2() {
		VLog.debug("VoiceRecord", "cancelRecord()......");
		if (recording) {
			recording = false;

			stopInput();
			
			synchronized (lock) {
				try {
					lock.wait(500);
				} catch (InterruptedException e) {
					VLog.error("VoiceRecord", Log.getStackTraceString(e));
				}
			}
		}
		
		// Unlike stopRecord2, the cancel callback fires even when no recording was active.
		if (listener != null) {
			listener.onCancelRecord();
		}
		
		recording = false;

		if (recorder != null) {
			recorder.stop();
		}
		
		stopSource();
	}
	
	/**
	 * Empty hook that subclasses can override to stop reading before the stop methods wait.
	 */
	protected void stopInput(){
		
	}
	
	protected void dispatchBuffer(IndexedByteBuffer buffer, int loadedSize){
		cacheAudio(buffer, 0, loadedSize);
	}

	/**
	 * Copies only when caching is on and size is positive; the caller keeps its own buffer.
	 */
	protected void cacheAudio(IndexedByteBuffer buffer, int offset, int size) {
		if (!cacheEnabled){
			return;
		}
		
		if (size <= 0) {
			return;
		}
		bufferCache.write(buffer, offset, size);
	}

	public void setListener(RecordListener lis) {
		listener = lis;
	}

	public void setAudioSource(AudioSource ladder) {
		audioSource = ladder;
	}

	public int getSampleRate() {
		return sampleRate;
	}

}
