/*
 * Reacts to audio focus changes by writing the MusicPlayer's shared ducked flag and volume
 * directly. Any loss lowers playback that was playing to 0.125 volume, and a gain cancels the
 * pending restore, resumes a ducked player and sets full volume.
 */
package com.cyviren.carspirit.common.player;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	final MusicPlayer player;

	AudioFocusListener(MusicPlayer player) {
		this.player = player;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		switch (focusChange) {
		case AudioManager.AUDIOFOCUS_GAIN:
			if (player.mainHandler != null) {
				player.mainHandler.removeCallbacks(player.restoreVolumeTask);
			}
			if (player.ducked) {
				player.ducked = false;
				player.play();
			}
			if (player.mediaPlayer != null) {
				player.mediaPlayer.setVolume(1.0f, 1.0f);
			}
			break;
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
		case AudioManager.AUDIOFOCUS_LOSS:
			if (!player.ducked) {
				player.ducked = (player.playbackState ==
					MusicPlayer.PlaybackState.PLAYING);
			}
			if (player.ducked) {
				if (player.mediaPlayer != null) {
					player.mediaPlayer.setVolume(0.125f, 0.125f);
				}
			}
			if (player.mainHandler != null) {
				player.mainHandler.removeCallbacks(player.restoreVolumeTask);
				// Any loss reschedules the restore, so volume returns to full 15000 ms after the
				// latest loss unless a gain arrives first and cancels it.
				player.mainHandler.postDelayed(player.restoreVolumeTask, 15000);
			}
			break;
		default:
			break;
		}
	}
	
}
