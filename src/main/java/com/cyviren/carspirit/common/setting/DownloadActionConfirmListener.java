/*
 * Carries out the action confirmed in the song action dialog, using the same status mapping as
 * DownloadActionClickListener: 0 cancels the download, 1 deletes the song, and any other value
 * starts a download.
 */
package com.cyviren.carspirit.common.setting;

import android.content.DialogInterface;

import com.cyviren.carspirit.common.player.OnlineSong;

class DownloadActionConfirmListener implements DialogInterface.OnClickListener	
{
    private final int status;
    private final OnlineSong song;
    final DownloadActionClickListener clickHandler;
    
    DownloadActionConfirmListener(DownloadActionClickListener clickHandler, int status, OnlineSong song) {
		this.clickHandler = clickHandler;
    	this.status = status;
    	this.song = song;
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (status == 0) {
            clickHandler.adapter.cancelSongDownload(song);
        } else if (status == 1) {
            clickHandler.adapter.deleteSong(song);
        } else {
            clickHandler.adapter.downloadSong(song);
        }
        // cancel and delete already reload and notify, and so does a download on wifi. This call
        // also redraws the list when downloadSong only shows its toast.
        clickHandler.adapter.notifyDataSetChanged();
	}
}
