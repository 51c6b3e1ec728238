/*
 * Handles the remove button: dismisses the dialog first, then passes the click to the dialog's
 * remove callback if one was set.
 */
package com.cyviren.carspirit.common.ui;

import android.view.View;

class RemoveButtonClickListener implements View.OnClickListener {

	RemoveButtonClickListener(RemoveChannelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

		if (dialog.removeClickListener != null) {
			dialog.removeClickListener.onClick(v);
		}
	}

	final RemoveChannelDialog dialog;
}
