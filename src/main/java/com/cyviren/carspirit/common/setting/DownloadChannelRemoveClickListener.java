/*
 * Handles a row's remove button by asking for confirmation. The dialog's ok-labelled button is in
 * the negative slot and runs the confirm listener with this row's position; the cancel-labelled
 * button does nothing.
 */
package com.cyviren.carspirit.common.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.cyviren.carspirit.common.StringResources;

class DownloadChannelRemoveClickListener implements View.OnClickListener {
    final DownloadChannelAdapter adapter;

    private final int position;

    DownloadChannelRemoveClickListener(
            final DownloadChannelAdapter adapter, final int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog dialog = new AlertDialog.Builder(adapter.activity).setMessage(
                StringResources.title_clear_all_song_dialog).create();
        dialog.setButton(
                DialogInterface.BUTTON_NEGATIVE, adapter.activity.getString(StringResources.ok),
                new RemoveChannelConfirmListener(this, position));
        dialog.setButton(
                DialogInterface.BUTTON_POSITIVE, adapter.activity.getString(StringResources.cancel),
                new RemoveChannelCancelListener(this));
        dialog.show();
    }

}
