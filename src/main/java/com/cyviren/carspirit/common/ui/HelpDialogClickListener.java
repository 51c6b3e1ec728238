package com.cyviren.carspirit.common.ui;

import android.view.View;

/**
 * Closes the help dialog when it is tapped.
 */
class HelpDialogClickListener implements View.OnClickListener {
	HelpDialogClickListener(ActionHelpDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

	final ActionHelpDialog dialog;
}
