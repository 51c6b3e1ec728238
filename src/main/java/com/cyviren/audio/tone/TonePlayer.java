/*
 * Plays 16-bit mono PCM at 16000 Hz through a streaming AudioTrack. start stops and releases any
 * old track, then opens a new one at full volume and plays it. write pushes bytes only while the
 * track is playing.
 */
package com.cyviren.audio.tone;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 *  Plays 16-bit mono PCM tone data through an AudioTrack stream.
 */
public final class TonePlayer {
	private AudioTrack track = null;
	private int bufferSize = 0;
	private int sampleRate = 0;
	public int streamType = AudioManager.STREAM_MUSIC;

	public TonePlayer()
	{
		sampleRate = 16000;
	}

	public final void start() {
		// Clear it;
		stop();
		release();

		// The track's buffer is the platform minimum for this rate and format.
		bufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);

		track = new AudioTrack(streamType, sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
		
		track.setStereoVolume(AudioTrack.getMaxVolume(), AudioTrack.getMaxVolume());
		if(track != null)
		{
			track.play();
		}
	}
	
	public final int write(byte[] data, int size)
	{
		int n = 0;
		if(track != null && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING)
		{
			n = track.write(data, 0, size);
			track.flush();
		}
		// Returns 0 when no track is playing, otherwise AudioTrack.write's result, which can be a
		// negative error code.
		return n;
	}

	public final void stop() {
		if (track != null && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
			track.stop();
		}
	}

	public final void release() {
		if (track != null && track.getState() == AudioTrack.STATE_INITIALIZED) {
			track.release();
		}
	}
}
