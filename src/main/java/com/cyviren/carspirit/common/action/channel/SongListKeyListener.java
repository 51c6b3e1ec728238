/*
 * Maps remote key codes 1001, 1002 and 1005 to previous, next and play/pause on the channel's
 * music player and ignores other codes. Every branch returns false, the three handled keys
 * included.
 */
package com.cyviren.carspirit.common.action.channel;

import com.cyviren.vdrivo.remote.KeyPressListener;

class SongListKeyListener implements KeyPressListener {
	SongListKeyListener(SongListChannel channel) {
		this.channel = channel;
	}

	@Override
	public boolean onKeyPressed(int keyCode) {
		switch (keyCode) {
		case 1001: // previous
			channel.mCarSpiritMediaPlayer.playPrevious();
			return false;
		case 1002: // next
			channel.mCarSpiritMediaPlayer.playNext();
			return false;
		case 1005: // play/pause
			channel.mCarSpiritMediaPlayer.togglePlayPause();
			return false;
		}

		return false;
	}

	final SongListChannel channel;
}
