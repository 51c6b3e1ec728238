/*
 * Handles the download dialog's negative button. It cancels the AppDownload the listener was built
 * with, then dismisses the dialog.
 */
package com.cyviren.vdrivo.navigation;

import android.content.DialogInterface;

import com.cyviren.vdrivo.utility.AppDownload;

class DownloadCancelListener implements DialogInterface.OnClickListener {

    final DownloadNotifier notifier;
    private final AppDownload download;

    DownloadCancelListener(final DownloadNotifier notifier, final AppDownload download) {
        this.notifier = notifier;
        this.download = download;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.download.cancel();
        dialog.dismiss();
    }
}
