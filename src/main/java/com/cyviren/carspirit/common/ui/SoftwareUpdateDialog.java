/*
 * Offers an app update. setUpdateInfo fills in the title, message and buttons from an UpdateInfo,
 * and the button listeners live in separate classes. startDownload deletes any earlier APK at the
 * target path and queues the new one. The progress UI is then handed to UpdateDownloadController
 * before the download starts. The package-visible listener field is shared with that controller
 * and with DismissDownloadListener, which lock and later release screen orientation.
 */
package com.cyviren.carspirit.common.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cyviren.carspirit.common.StringResources;
import com.cyviren.utils.FileUtil;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.utility.AppDownload;
import com.cyviren.vdrivo.utility.AppDownloadQueue;
import com.cyviren.vdrivo.utility.UpdateInfo;

import java.io.File;

public class SoftwareUpdateDialog extends AlertDialog {

	private UpdateInfo updateInfo = null;

	/**
	 * Locked when the progress dialog appears and released and set to null when it is dismissed;
	 * null means no orientation handling.
	 */
	ScreenOrientationListener listener = null;
	
	public SoftwareUpdateDialog(Context context) {
		super(context);
	}

	public void setListener(ScreenOrientationListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Content is built as soon as info is set; passing null leaves the dialog's content unchanged.
	 */
	public void setUpdateInfo(UpdateInfo updateInfo) {
		this.updateInfo = updateInfo;

		showUpdateInfo();
	}

	private void showUpdateInfo() {

		if (updateInfo != null) {

			setTitle(StringResources.title_software_update_notification);

			// The message is the header text, a space and the version. A non-empty note follows
			// after a blank line, e.g. header + " 2.1" + "\n\n" + note + "\n".
			String msg = getContext().getString(StringResources.dialog_app_has_update_title)
					+ " " +  updateInfo.getVersion();

			String note = updateInfo.getNote();

			if (note != null && !note.isEmpty()) {
				msg +=  "\n\n" + note + "\n";
			}

			setMessage(msg);

			setButton(DialogInterface.BUTTON_NEGATIVE,
					getContext().getString(StringResources.title_software_update_cancel),
					new UpdateCancelClickListener(this));

			setButton(DialogInterface.BUTTON_POSITIVE,
					getContext().getString(StringResources.title_software_update_ok),
					new UpdateConfirmClickListener(this));
		}
	}

	/**
	 * Requires updateInfo to be set, since its app name and URL are read when the download is
	 * queued.
	 */
	public void startDownload() {

		String tempDir = getContext().getString(
				StringResources.app_dir)
				+ "/"
				+ getContext().getString(
						StringResources.download_dir);

		String appName = getContext().getString(
				StringResources.app_update_file_name);

		File f = FileUtil.GetSdcardFile(tempDir
				+ "/" + appName + ".apk");
		// Any APK left at the same path is removed first so the new download does not land beside
		// an old file.
		if (f.exists()) {
			f.delete();
		}

		VDrivoService service = VDrivoService
				.getInstance();
		AppDownloadQueue appDownloadQueue = null;
		// The running service's network monitor queue is used when available; otherwise a
		// standalone queue is created over the same download directory.
		if (service != null
				&& service.getNetworkMonitor() != null) {
			appDownloadQueue = service
					.getNetworkMonitor();
		} else {
			appDownloadQueue = new AppDownloadQueue(
					getContext(), tempDir);
		}
		AppDownload appDownload = appDownloadQueue
				.enqueue(updateInfo.getAppName(),
						appName, updateInfo.getAppUrl());

		// The progress dialog and listener are attached before download() so that no early
		// progress event arrives without a listener.
		new UpdateDownloadController(this)
				.runDownload(appDownload);
		appDownload.download();
	}

}
