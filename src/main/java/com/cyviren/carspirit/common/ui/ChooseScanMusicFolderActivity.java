/*
 * Shows a folder browser that starts at the FileBrowser's current path, with a header row, the
 * folder names as rows, and an OK button. The header row, the adapter and the OK button each get
 * this activity and work through its package-visible fields. Those fields are folderBrowser,
 * folderNames, pathTextView, folderAdapter and selectedFolders.
 */
package com.cyviren.carspirit.common.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.utility.FileBrowser;

import java.util.ArrayList;

/**
 * Lets the user tick the folders to scan for music. The chosen absolute paths go back to the caller
 * under "scan_folder"; the caller's current folders come in under the same extra.
 */
public class ChooseScanMusicFolderActivity extends Activity {

	FileBrowser folderBrowser = null;
	ArrayList<String> folderNames = null;
	TextView pathTextView = null;
	FolderListAdapter folderAdapter = null;
	ArrayList<String> selectedFolders = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_choose_scan_music_folder);

		// The caller's current folders arrive under the same "scan_folder" extra that the result
		// uses.
		selectedFolders = getIntent().getStringArrayListExtra("scan_folder");
		// A missing extra gives null, which is replaced by an empty list, so selectedFolders is
		// never null after onCreate.
		if (selectedFolders == null) {
			selectedFolders = new ArrayList<String>();
		}
		folderBrowser = new FileBrowser();
		folderNames = folderBrowser.enterDirectory(folderBrowser.getCurrentPath(), true);

		pathTextView = (TextView) findViewById(ViewIds.textview_current_folder);
		// The path label starts out showing the folder whose names were just listed.
		pathTextView.setText(folderBrowser.getCurrentPath());

		ListView listView = (ListView) findViewById(ViewIds.listview_folder);
		View header = getLayoutInflater().inflate(LayoutIds.layout_header_folder_list, listView, false);
		header.setOnClickListener(new ParentFolderClickListener(this));
		// The header is added before setAdapter, which older Android versions require for header
		// views.
		listView.addHeaderView(header);
		folderAdapter = new FolderListAdapter(this);
		listView.setAdapter(folderAdapter);

		findViewById(ViewIds.button_ok).setOnClickListener(new ConfirmFoldersClickListener(this));
	}
}
