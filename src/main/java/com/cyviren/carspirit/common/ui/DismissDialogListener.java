/*
 * Dialog button handler with an empty onClick, so its button runs no app code beyond what the
 * dialog itself does.
 */
package com.cyviren.carspirit.common.ui;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    final LocalMediaPlaybackActivity activity;

    DismissDialogListener(LocalMediaPlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
