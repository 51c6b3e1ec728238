/*
 * Moves the folder browser up one level, then refreshes the list and path label.
 */
package com.cyviren.carspirit.common.ui;

import android.view.View;

class ParentFolderClickListener implements View.OnClickListener {
    final ChooseScanMusicFolderActivity activity;

    ParentFolderClickListener(ChooseScanMusicFolderActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		// there is no parent above the root folder
		if (!"/".equals(activity.folderBrowser.getCurrentPath())) {
			// The list, the label and the adapter are updated together so the shown path always
			// matches the rows.
			activity.folderNames = activity.folderBrowser.goUp();
			activity.pathTextView.setText(activity.folderBrowser.getCurrentPath());
			activity.folderAdapter.notifyDataSetChanged();
		}
	}
}
