/*
 * Opens the tapped folder. It replaces the activity's folder list with that folder's contents,
 * updates the path label and redraws the list.
 */
package com.cyviren.carspirit.common.ui;

import android.view.View;

class FolderNameClickListener implements View.OnClickListener {
    final FolderListAdapter adapter;

    private final int position;

    FolderNameClickListener(FolderListAdapter folderListAdapter, int i) {
        this.adapter = folderListAdapter;
        this.position = i;
    }

    @Override
	public void onClick(View v) {
		// The position was captured at bind time and may no longer be valid if the list was
		// replaced, so out-of-range taps are ignored.
		if (position < adapter.activity.folderNames.size()) {
			adapter.activity.folderNames = adapter.activity.folderBrowser.enterDirectory(adapter.activity.folderNames.get(position), false);
			adapter.activity.pathTextView.setText(adapter.activity.folderBrowser.getCurrentPath());
			adapter.notifyDataSetChanged();
		}
	}
}
