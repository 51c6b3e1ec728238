/*
 * No-op handler for the cancel-labelled button of the clear-all-songs dialog; AlertDialog closes
 * itself after a button click.
 */
package com.cyviren.carspirit.common.setting;

import android.content.DialogInterface;

class ClearAllSongsCancelListener implements DialogInterface.OnClickListener {

    final ClearAllSongsClickListener owner;

    ClearAllSongsCancelListener(
            final ClearAllSongsClickListener owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
