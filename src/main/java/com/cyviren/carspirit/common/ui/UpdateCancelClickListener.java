package com.cyviren.carspirit.common.ui;

import android.content.DialogInterface;

/**
 * The update dialog's cancel button; the dialog closes by itself.
 */
class UpdateCancelClickListener implements DialogInterface.OnClickListener {
	UpdateCancelClickListener(SoftwareUpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
	}

	final SoftwareUpdateDialog dialog;
}
