/*
 * Posted by the focus listener; raises a still-ducked player to full volume but leaves ducked set.
 */
package com.cyviren.carspirit.common.player;

class VolumeRestoreTask implements Runnable {
	final MusicPlayer player;
	
	VolumeRestoreTask(MusicPlayer player) {
		this.player = player;
	}

	@Override
	public void run() {
		if (player.ducked) {
			if (player.mediaPlayer != null) {
				player.mediaPlayer.setVolume(1.0f, 1.0f);
			}
		} 		
	}
}
