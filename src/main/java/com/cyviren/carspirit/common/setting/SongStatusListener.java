/*
 * Relays download-status changes for one song to the UI thread, where SongStatusRefreshTask
 * redraws the list; the adapter registers one for each row it binds on tab 2.
 */
package com.cyviren.carspirit.common.setting;

import com.cyviren.carspirit.common.action.channel.online.SongDownloader.OnSongStatusChangedListener;
import com.cyviren.carspirit.common.player.OnlineSong;

class SongStatusListener implements OnSongStatusChangedListener
{
	private final OnlineSong song;
	final DownloadSongAdapter adapter;

	SongStatusListener(DownloadSongAdapter adapter, OnlineSong song) {
		this.adapter = adapter;
		this.song = song;
	}

	@Override
	public void onStatusChanged() {
		adapter.activity.runOnUiThread(new SongStatusRefreshTask(this, song));
	}
}
