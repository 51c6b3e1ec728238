/*
 * Receives a song chosen from the song list.
 */
package com.cyviren.carspirit.common.ui;

import com.cyviren.carspirit.common.player.Song;

public interface SongSelectCallback {

	public void onSongSelected(Song song);
}
