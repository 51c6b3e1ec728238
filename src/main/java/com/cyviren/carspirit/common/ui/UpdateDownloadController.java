/*
 * Shows a non-cancelable horizontal progress dialog for an app download and wires its cancel
 * button and dismiss listener. It also locks screen orientation while the dialog is up;
 * DismissDownloadListener later releases the lock through the same dialog field.
 */
package com.cyviren.carspirit.common.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.cyviren.carspirit.common.StringResources;
import com.cyviren.vdrivo.utility.AppDownload;

class UpdateDownloadController {

    final SoftwareUpdateDialog dialog;

    UpdateDownloadController(SoftwareUpdateDialog dialog) {
        this.dialog = dialog;
    }

	public void runDownload(AppDownload appDownload) {

		final ProgressDialog progressDialog = new ProgressDialog(dialog.getContext());
		appDownload.setListener(new UpdateProgressListener(this, progressDialog));

		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// A null number format hides the current/max counter, leaving only the percentage.
		progressDialog.setProgressNumberFormat(null);
		progressDialog.setMessage(dialog.getContext().getString(
				StringResources.title_install_progress_dialog_message));
		// Not cancelable, so back and outside taps do not close it; only the cancel button or
		// completion ends it.
		progressDialog.setCancelable(false);
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
				dialog.getContext().getString(StringResources.cancel),
				new CancelDownloadListener(this, appDownload));
		progressDialog.setOnDismissListener(
				new DismissDownloadListener(this, appDownload));
		progressDialog.show();

		// The lock is taken after show(), and DismissDownloadListener is the matching release.
		if (dialog.listener != null) {
			dialog.listener.lockOrientation();
		}

	}
}
