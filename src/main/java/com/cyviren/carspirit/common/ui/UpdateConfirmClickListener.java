package com.cyviren.carspirit.common.ui;

import android.content.DialogInterface;

/**
 * The update dialog's confirm button: downloads the new version.
 */
class UpdateConfirmClickListener implements DialogInterface.OnClickListener {
	UpdateConfirmClickListener(SoftwareUpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.startDownload();
	}

	final SoftwareUpdateDialog dialog;
}
