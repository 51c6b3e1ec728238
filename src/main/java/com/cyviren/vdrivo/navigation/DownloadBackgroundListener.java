/*
 * Handles the download dialog's positive button. It only dismisses the dialog; the download is not
 * cancelled, so its notification keeps reporting progress.
 */
package com.cyviren.vdrivo.navigation;

import android.content.DialogInterface;

class DownloadBackgroundListener implements DialogInterface.OnClickListener {

    final DownloadNotifier notifier;

    DownloadBackgroundListener(final DownloadNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
