/*
 * Asks for confirmation before wiping every downloaded channel on the download settings screen. A
 * click builds an AlertDialog whose buttons carry the confirm and cancel listeners, each handed
 * this listener so they can reach the shared activity.
 */
package com.cyviren.carspirit.common.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.cyviren.carspirit.common.StringResources;

class ClearAllSongsClickListener implements View.OnClickListener {

    final DownloadSettingActivity activity;

    ClearAllSongsClickListener(
            final DownloadSettingActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(
                StringResources.title_clear_all_song_dialog).create();
        // The ok-labelled button sits in the negative slot and the cancel-labelled one in the
        // positive slot, so the slot constants do not match the labels here.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(StringResources.ok),
                new ClearAllSongsConfirmListener(this));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(StringResources.cancel),
                new ClearAllSongsCancelListener(this));
        dialog.show();
    }

}
