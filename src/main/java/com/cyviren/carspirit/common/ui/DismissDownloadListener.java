/*
 * Runs whenever the update progress dialog closes, whether by the cancel button or on completion.
 * It detaches the download's progress listener and releases the orientation lock taken in
 * runDownload, using the update dialog's shared listener field.
 */
package com.cyviren.carspirit.common.ui;

import android.content.DialogInterface;

import com.cyviren.vdrivo.utility.AppDownload;
import com.cyviren.vdrivo.utility.DownloadListener;

class DismissDownloadListener implements android.content.DialogInterface.OnDismissListener {

    final UpdateDownloadController owner;

	private final AppDownload appDownload;

    DismissDownloadListener(UpdateDownloadController owner, final AppDownload appDownload) {
        this.owner = owner;
        this.appDownload = appDownload;
    }

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Detaching here keeps later download callbacks from reaching a dialog that is already
		// gone.
		appDownload.setListener((DownloadListener) null);

		// The listener is cleared after unlockOrientation, so it is told at most once.
		if (owner.dialog.listener != null) {
			owner.dialog.listener.unlockOrientation();
			owner.dialog.listener = null;
		}

	}
}
