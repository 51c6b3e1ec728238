/*
 * Cancel-button handler for the update progress dialog: it stops the download and then closes the
 * dialog.
 */
package com.cyviren.carspirit.common.ui;

import android.content.DialogInterface;

import com.cyviren.vdrivo.utility.AppDownload;

class CancelDownloadListener implements android.content.DialogInterface.OnClickListener {

    final UpdateDownloadController owner;

	private final AppDownload appDownload;

    CancelDownloadListener(UpdateDownloadController owner, final AppDownload appDownload) {
        this.owner = owner;
        this.appDownload = appDownload;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The download is cancelled first; the dismiss that follows then fires the progress
		// dialog's DismissDownloadListener.
		appDownload.cancel();
		dialog.dismiss();
	}
}
