/*
 * Closes the error dialog when OK is pressed, dismissing the AlertDialog it was built with.
 */
package com.cyviren.carspirit.common.device;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final ErrorDialogRunnable owner;

	private final AlertDialog dialog;

	DialogDismissListener(final ErrorDialogRunnable owner,
			final AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.dialog.dismiss();
	}
}
