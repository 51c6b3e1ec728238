/*
 * No-op handler for the cancel-labelled button of the remove-channel dialog; the dialog closes
 * itself.
 */
package com.cyviren.carspirit.common.setting;

import android.content.DialogInterface;

class RemoveChannelCancelListener implements DialogInterface.OnClickListener {

    final DownloadChannelRemoveClickListener owner;

    RemoveChannelCancelListener(final DownloadChannelRemoveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
