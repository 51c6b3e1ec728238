package com.cyviren.carspirit.common.action.shortcut;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * The scan result is not used, and the saved file needs nothing further.
 */
class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

	final TakePictureShortcutAction action;
	
	MediaScanListener(TakePictureShortcutAction a) {
		this.action = a;
	}
	
	@Override
	public void onScanCompleted(String path, Uri uri) {
	}
}
