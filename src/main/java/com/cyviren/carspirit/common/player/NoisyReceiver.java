package com.cyviren.carspirit.common.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Pauses the player when the audio output is about to become noisy (headset or car audio
 * unplugged).
 */
class NoisyReceiver extends BroadcastReceiver {
	NoisyReceiver(MusicPlayer player) {
		this.player = player;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
			player.pause();
		}
	}

	final MusicPlayer player;
}
