/*
 * Dialog button handler that reports a positive confirmation to the playback activity by calling
 * handleConfirm(true), whichever button it is attached to.
 */
package com.cyviren.carspirit.common.ui;

import android.content.DialogInterface;

class ConfirmDialogListener implements android.content.DialogInterface.OnClickListener {
    final LocalMediaPlaybackActivity activity;

    ConfirmDialogListener(LocalMediaPlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.handleConfirm(true);
    }
}
