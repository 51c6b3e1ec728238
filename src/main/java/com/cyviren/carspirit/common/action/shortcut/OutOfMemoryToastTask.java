package com.cyviren.carspirit.common.action.shortcut;

import android.widget.Toast;

import com.cyviren.carspirit.common.StringResources;

/**
 * Posted to the main looper because savePicture runs on a background thread.
 */
class OutOfMemoryToastTask implements Runnable {

	final TakePictureShortcutAction action;
	
	OutOfMemoryToastTask(TakePictureShortcutAction a) {
		this.action = a;
	}
	
	@Override
	public void run() {			
		Toast.makeText(action.mContext, action.mContext.getString(StringResources.toast_out_of_memory), Toast.LENGTH_SHORT).show();
	}
}
