/*
 * Handles a row's action button by asking the user to confirm cancelling, deleting or downloading
 * a song, chosen by the row's status code. Confirming hands the same status and song to
 * DownloadActionConfirmListener, which performs the action on the adapter.
 */
package com.cyviren.carspirit.common.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.player.OnlineSong;

class DownloadActionClickListener implements View.OnClickListener 
{
	private final int status;
	private final int position;
	private final OnlineSong song;
	
	final DownloadSongAdapter adapter;
	
	DownloadActionClickListener(	final DownloadSongAdapter adapter, 
									final int status, final int position, final OnlineSong song) {
		this.adapter = adapter;
        this.status = status;
        this.position = position;
        this.song = song;
	}
	
	@Override
	public void onClick(View v) {
		// Any status other than 0 or 1 keeps the plain download title; for example, status 3 asks
		// to start a new download.
		int textId = StringResources.text_song_download_dialog_title;
        if (status == 0) {
            textId = StringResources.text_cancel_song_download_dialog_title;
        } else if (status == 1) {
            textId = StringResources.text_delete_song_dialog_title;
        }
        // The placeholder in the title string is filled with the title of the song at this
        // position in the activity's list, the list the row was bound from.
        String confirmMsg = String.format(adapter.activity.getString(textId), adapter.activity.songs.get(position).title);
        AlertDialog dialog = new AlertDialog.Builder(adapter.activity).setMessage(confirmMsg).create();
        // The OK label sits in the negative slot and Cancel in the positive slot; the slot decides
        // where each button appears, and the listener decides what it does.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, adapter.activity.getString(StringResources.ok), new DownloadActionConfirmListener(this, status, song));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, adapter.activity.getString(StringResources.cancel), new DownloadActionCancelListener(this));
        dialog.show();
	}
}
