package com.cyviren.carspirit.common.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.cyviren.carspirit.common.ConfigResources;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.local.LocalSongProvider;

import java.io.File;
import java.util.ArrayList;

/**
 * The local music player screen, with a scan button: scan the whole sdcard, or the folders chosen
 * in ChooseScanMusicFolderActivity, into the local song list.
 */
public class LocalMediaPlaybackActivity extends MediaPlaybackActivity {

	private static final int REQUEST_SCAN_FOLDER = 1;

	volatile boolean cancelled = false;
	Iterable<String> scanFolders = null;
	ProgressDialog progressDialog = null;

	@Override
	protected void initView() {
		super.initView();
		scanFolders = ((LocalSongProvider) player).getScanFolders();
		View scanButton = findViewById(ViewIds.imageview_scan_music);
		scanButton.setVisibility(View.VISIBLE);
		scanButton.setOnClickListener(new PlaybackButtonClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cancelled = true;
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Asks how to scan: the whole sdcard, chosen folders, or not at all.
	 */
	void handlePlaybackButtonClick() {
		new AlertDialog.Builder(this)
				.setTitle(StringResources.dialog_scan_music_file_title)
				.setMessage(StringResources.dialog_scan_music_file_message)
				.setPositiveButton(StringResources.dialog_scan_music_file_button_1, new ConfirmDialogListener(this))
				.setNeutralButton(StringResources.dialog_scan_music_file_button_2, new StopPlaybackListener(this))
				.setNegativeButton(StringResources.dialog_scan_music_file_button_3, new DismissDialogListener(this))
				.show();
	}

	/**
	 * Stops the music, whose list the scan replaces, and scans on a worker thread: the top level of
	 * the sdcard, or scanFolders.
	 */
	void handleConfirm(boolean scanSdcard) {
		playback.stop();
		cancelled = false;
		progressDialog = ProgressDialog.show(this, null, getString(StringResources.scan_music), true, false);
		new Thread(new FolderScanTask(this, scanSdcard)).start();
	}

	/**
	 * Stops the music and lets the user choose the folders to scan.
	 */
	void stopPlayback() {
		playback.stop();
		Intent intent = new Intent(this, ChooseScanMusicFolderActivity.class);
		intent.putStringArrayListExtra("scan_folder", new ArrayList<String>(((LocalSongProvider) player).getScanFolders()));
		startActivityForResult(intent, REQUEST_SCAN_FOLDER);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_SCAN_FOLDER && resultCode == RESULT_OK && data != null) {
			ArrayList<String> folders = data.getStringArrayListExtra("scan_folder");
			((LocalSongProvider) player).setScanFolders(folders);
			scanFolders = folders;
			handleConfirm(false);
		}
	}

	/**
	 * Adds to files the path of every music file (a suffix of array_support_music_format) in the
	 * given folder and its non-hidden subfolders, or the file itself if it is one.
	 */
	void scanFolder(File folder, ArrayList<String> files) {
		if (cancelled) {
			return;
		}
		File[] entries = folder.listFiles();
		if (entries == null) {
			if (folder.isFile() && isMusicFile(folder.getName())) {
				files.add(folder.getAbsolutePath());
			}
			return;
		}
		for (File entry : entries) {
			if (entry.isDirectory()) {
				if (!entry.isHidden()) {
					scanFolder(entry, files);
				}
			} else if (isMusicFile(entry.getName())) {
				files.add(entry.getAbsolutePath());
			}
		}
	}

	private boolean isMusicFile(String name) {
		for (String format : getResources().getStringArray(ConfigResources.array_support_music_format)) {
			if (name.endsWith(format)) {
				return true;
			}
		}
		return false;
	}
}
