/*
 * Supplies a VoiceRecord with microphone audio through Android's AudioRecord. startSource creates
 * the recorder on first use and starts recording, and readAudio reads PCM straight into the
 * caller's array. stopSource stops and releases the recorder and drops the reference, so the next
 * start builds a new one. Creation and teardown happen inside synchronized(this), and readAudio
 * relies on startSource having created recorder2. getInstance keeps one shared object until
 * clearInstance is called.
 */
package com.cyviren.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;

import com.cyviren.utils.CommonUtil;
import com.cyviren.utils.IndexedByteBuffer;
import com.cyviren.utils.VLog;

import java.nio.ByteBuffer;

/**
 * 
 * Voice record that captures audio from the microphone through AudioRecord.
 */
public class MicrophoneVoiceRecord extends VoiceRecord {
	
	/**
	 * Created lazily by getInstance and cleared by clearInstance.
	 */
	private static MicrophoneVoiceRecord instance = null;
	private AudioRecord recorder2;
	protected int audioSource2;
	
	public MicrophoneVoiceRecord()
	{
		recorder2 = null;
		audioSource2 = 1;		// MIC
	}
	
	public static MicrophoneVoiceRecord getInstance() {
		if(instance == null)
		{
			instance = new MicrophoneVoiceRecord();
		}
		return instance;
	}
	
	public static void clearInstance() {
		instance = null;
	}

	@Override
	protected boolean isReady() {
		if(recorder2 != null && AudioRecord.RECORDSTATE_RECORDING == recorder2.getRecordingState())
		{
			return true;	// consumer is able to retrieve voice data from AudioRecord
		}
		return false;
	}

	@Override
	protected boolean isReading() {
		// Unlike isReady, this also needs the base class's recording flag.
		if(recording && recorder2 != null && AudioRecord.RECORDSTATE_RECORDING == recorder2.getRecordingState())
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	@Override
	protected void openSource() {
		VLog.debug("MicrophoneVoiceRecord", "DoPrepareRecord");		// To prepare recorder
	}

	@Override
	protected void startSource(){
		VLog.warn("MicrophoneVoiceRecord", "DoStartRecord");
		// The pause happens before the lock is taken, so it does not hold up stopSource.
		CommonUtil.wait(100);
		VLog.debug("MicrophoneVoiceRecord", "startAudioRecord");
		synchronized(this)
		{
			if(recorder2 == null)
			{
				VLog.debug("MicrophoneVoiceRecord", "InitAudioRecord");
				if(recorder2 == null)
				{
					// 16-bit mono PCM at the inherited sampleRate, with the inherited frameSize
					// passed as the recorder's buffer size in bytes.
					recorder2 = new AudioRecord(audioSource2, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, frameSize/*bufSize*/);
				}
			}
			// A recorder that is already recording is not started again, so a repeated startSource
			// call leaves it running.
			if(AudioRecord.RECORDSTATE_RECORDING != recorder2.getRecordingState())
			{
				recorder2.startRecording();
			}
		}
	}

	@Override
	protected void stopSource() {
		VLog.debug("MicrophoneVoiceRecord", "DoStopRecord");
		synchronized(this)
		{
			if(recorder2 != null)
			{
				if(AudioRecord.RECORDSTATE_RECORDING == recorder2.getRecordingState())
				{
					VLog.debug("MicrophoneVoiceRecord", "AudioRecord stop recording");
					recorder2.stop();
				}
				// Release happens only for an initialized recorder, but the reference is dropped
				// either way so startSource creates a fresh one.
				if(recorder2.getState() == AudioRecord.STATE_INITIALIZED)
				{
					VLog.debug("MicrophoneVoiceRecord", "AudioRecord release");
					recorder2.release();
				}
				recorder2 = null;
			}
		}
	}

	@Override
	protected int readAudio(IndexedByteBuffer data, int offset, int length) {
		ByteBuffer buffer = data.getBuffer();
		// On a positive count, position and limit are both set to count. AudioRecord's negative
		// error values leave the buffer alone and are returned unchanged.
		int count = recorder2.read(buffer.array(), offset, length);
		if(count > 0)
		{
			buffer.position(count);
			buffer.limit(count);
		}
		return count;
	}

}
