/*
 * Mirrors download progress into the progress dialog and closes it when the download ends. Both
 * completion and cancellation close it, which in turn fires DismissDownloadListener.
 */
package com.cyviren.carspirit.common.ui;

import android.app.ProgressDialog;

import com.cyviren.vdrivo.utility.DownloadListener;

class UpdateProgressListener implements DownloadListener {

    final UpdateDownloadController owner;
	private final ProgressDialog progressDialog;

    UpdateProgressListener(UpdateDownloadController owner, final ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress(int progress) {
		// Updates after the dialog is gone are ignored, so late callbacks do not touch a dismissed
		// dialog.
		if (progressDialog.isShowing()) {
			progressDialog.setProgress(progress);
		}
	}

	@Override
	public void onComplete() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onCancel() {
		// Cancellation is handled like completion, closing the dialog if it is still showing.
		onComplete();
	}
}
