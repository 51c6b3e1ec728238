/*
 * Click handler that dismisses the song list dialog it was built with, used for that dialog's
 * close button.
 */
package com.cyviren.carspirit.common.ui;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {

	CloseDialogClickListener(SongListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

	final SongListDialog dialog;
}
