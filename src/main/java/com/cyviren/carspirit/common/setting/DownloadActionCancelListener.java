/*
 * Handles the cancel choice of the song action dialog; it does nothing itself, and the dialog
 * closes through AlertDialog's default button handling.
 */
package com.cyviren.carspirit.common.setting;

import android.content.DialogInterface;

class DownloadActionCancelListener implements DialogInterface.OnClickListener
{
	final DownloadActionClickListener parent;
	
	DownloadActionCancelListener(DownloadActionClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
