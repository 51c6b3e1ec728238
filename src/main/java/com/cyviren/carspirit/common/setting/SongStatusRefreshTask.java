/*
 * Redraws the song list after a status change. When the song reports status 1, the list is first
 * reloaded from the provider for the current tab.
 */
package com.cyviren.carspirit.common.setting;

import com.cyviren.carspirit.common.player.OnlineSong;

class SongStatusRefreshTask implements Runnable
{
	private final OnlineSong song;
	final SongStatusListener listener;
	
	SongStatusRefreshTask(SongStatusListener listener, OnlineSong song) {
		this.listener = listener;
		this.song = song;
	}
	
	@Override
	public void run() {
		// Only status 1 triggers a reload; any other change just rebinds the rows from the current
		// list.
		if (song.status == 1) {
			listener.adapter.activity.songs = listener.adapter.activity.loadSongs(listener.adapter.activity.currentTab);
		}
		listener.adapter.notifyDataSetChanged();
	}
}
