/*
 * Keeps the activity's selectedFolders list in step with a folder row's checkbox. It does this by
 * adding or removing that folder's absolute path.
 */
package com.cyviren.carspirit.common.ui;

import android.widget.CompoundButton;

import java.io.File;

class FolderCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final FolderListAdapter adapter;
    private final int position;

    FolderCheckedChangeListener(FolderListAdapter folderListAdapter, int i) {
        this.adapter = folderListAdapter;
        this.position = i;
    }

    @Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		String currentPath = adapter.activity.folderBrowser.getCurrentPath();
		// The key is the current directory joined with the row's name, for example "/sdcard" and
		// "Music" giving "/sdcard/Music". It is the same form FolderListAdapter uses to restore
		// the checkbox.
		File file = new File(currentPath + "/" 
					+ adapter.activity.folderNames.get(position));
		
		String itemPath = file.getAbsolutePath();
		if (isChecked) {
			// The contains check keeps each path in the list at most once even if the checkbox
			// fires repeatedly.
			if (!adapter.activity.selectedFolders.contains(itemPath)) {
				adapter.activity.selectedFolders.add(itemPath);
			}
		} else {
			if (adapter.activity.selectedFolders.contains(itemPath)) {
				adapter.activity.selectedFolders.remove(itemPath);
			}
		}
	}
}
