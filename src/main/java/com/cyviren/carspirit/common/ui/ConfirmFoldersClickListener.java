/*
 * Click handler that returns the activity's chosen folder paths to its caller and closes the
 * activity.
 */
package com.cyviren.carspirit.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ConfirmFoldersClickListener implements View.OnClickListener {
    final ChooseScanMusicFolderActivity activity;

    ConfirmFoldersClickListener(ChooseScanMusicFolderActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putStringArrayListExtra("scan_folder",
				activity.selectedFolders);
		// The result must be set before finish() for the calling activity to receive the list
		// under "scan_folder".
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
