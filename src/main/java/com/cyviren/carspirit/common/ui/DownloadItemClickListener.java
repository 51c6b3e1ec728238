/*
 * Click handler for one row of the song list dialog. A downloaded song closes the dialog and is
 * passed to the selection listener; an online song whose download has not finished only shows a
 * wait toast.
 */
package com.cyviren.carspirit.common.ui;

import android.view.View;
import android.widget.Toast;

import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.player.OnlineSong;
import com.cyviren.carspirit.common.player.Song;

class DownloadItemClickListener implements View.OnClickListener {
    final SongListAdapter owner;

    private final int position;

    DownloadItemClickListener(SongListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is the one captured when the row was bound, and it indexes the dialog's
        // songList directly.
        Song item = owner.dialog.songList.get(position);
        // online songs can only be chosen once their download has finished
        boolean downloaded = (item instanceof OnlineSong) ?
                (((OnlineSong) item).status == 1) : true;
        if (downloaded) {
            // The dialog is dismissed before the listener is told, so the listener runs with the
            // list already closed.
            owner.dialog.dismiss();
            // The selection listener is optional; without one the click only closes the dialog.
            if (owner.dialog.songSelectListener != null) {
                owner.dialog.songSelectListener.onSongSelected(owner.dialog.songList.get(position));
            }
        } else {
            Toast.makeText(owner.dialog.getContext(),
                           owner.dialog.getContext().getString(StringResources.toast_wait_for_download),
                           Toast.LENGTH_SHORT).show();
        }
    }
}
