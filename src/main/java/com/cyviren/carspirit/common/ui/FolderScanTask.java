/*
 * Scans media folders for the local playback activity, then asks the player to rescan and posts a
 * toast with the resulting song count to the UI thread. It walks either the top-level entries of
 * the sdcard folder or the activity's scanFolders list. Each folder goes to activity.scanFolder
 * along with one shared deletedFiles list. The activity's cancelled flag is checked at the start,
 * before each folder and before the final step, so cancelling stops the work at the next folder.
 */
package com.cyviren.carspirit.common.ui;

import com.cyviren.utils.FileUtil;
import com.cyviren.utils.VLog;

import java.io.File;
import java.util.ArrayList;

class FolderScanTask implements Runnable {

	FolderScanTask(LocalMediaPlaybackActivity activity, boolean scanSdcard) {
		this.activity = activity;
		this.scanSdcard = scanSdcard;
	}

	@Override
	public void run() {
		if (!activity.cancelled) {
			ArrayList<String> deletedFiles = new ArrayList<String>();
			if (scanSdcard) {
				File sdcard = FileUtil.GetSdcardFolder("");
				File[] files = sdcard.listFiles();
				// listFiles gives null when the folder can't be listed; an empty array then skips
				// straight to the final step.
				if (files == null) {
					files = new File[0];
				}
				for (int i = 0; i < files.length; i++) {
					if (activity.cancelled) {
						return;
					}
					if (isSkippedFolder(files[i])) {
						continue;
					}
					VLog.debug("LocalMediaPlaybackActivity", "scan folder: "
							+ files[i].getAbsolutePath());
					activity.scanFolder(files[i], deletedFiles);
				}
			} else {
				for (String scanFolder : activity.scanFolders) {
					if (!activity.cancelled) {
						VLog.debug("LocalMediaPlaybackActivity",
								"scan folder: " + scanFolder);
						activity.scanFolder(new File(scanFolder), deletedFiles);
					} else {
						return;
					}
				}
			}
			if (!activity.cancelled) {
				activity.player.scan(deletedFiles);
				if (activity.progressDialog != null
						&& activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				activity.progressDialog = null;
				activity.runOnUiThread(new ScanResultToastTask(this));
			}
		}
	}

	private boolean isSkippedFolder(File folder) {
		return folder.isHidden() || folder.getName().endsWith("tencent")
				|| folder.getName().endsWith("DCIM");
	}

	final LocalMediaPlaybackActivity activity;

	private final boolean scanSdcard;
}
