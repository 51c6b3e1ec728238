/*
 * Runs on the UI thread after a folder scan and shows a short toast with the number of songs the
 * player now lists.
 */
package com.cyviren.carspirit.common.ui;

import android.widget.Toast;

import com.cyviren.carspirit.common.StringResources;

class ScanResultToastTask implements Runnable {

	ScanResultToastTask(FolderScanTask scanTask) {
		this.scanTask = scanTask;
	}

	@Override
	public void run() {
		// Counts the player's whole list after the rescan, not only newly found files.
		int count = scanTask.activity.player.getSongList().size();
		String text = String.format(scanTask.activity
				.getString(StringResources.toast_scan_music_result, count));
		Toast.makeText(scanTask.activity, text, Toast.LENGTH_SHORT).show();
	}

	final FolderScanTask scanTask;
}
