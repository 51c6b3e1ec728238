/*
 * Handles the install prompt's positive button. It hands the three stored strings to
 * NavigationManager.downloadAndInstall, then dismisses the dialog.
 */
package com.cyviren.vdrivo.navigation;

import android.content.DialogInterface;

class InstallConfirmListener implements DialogInterface.OnClickListener {

	final NavigationManager manager;
	private final String packageName;
	private final String path;
	private final String downloadUrl;

	InstallConfirmListener(final NavigationManager manager, final String packageName, final String path,
			final String downloadUrl) {
		this.manager = manager;
		this.packageName = packageName;
		this.path = path;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// promptInstall builds this listener with the app name, the source path and the install
		// path. These reach downloadAndInstall unchanged and in that order.
		this.manager.downloadAndInstall(this.packageName, this.path, this.downloadUrl);
		dialog.dismiss();
	}
}
