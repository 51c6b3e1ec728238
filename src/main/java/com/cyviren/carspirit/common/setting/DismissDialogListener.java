/*
 * Dialog button handler for the FM transmitter settings screen whose only action is to dismiss the
 * dialog it belongs to.
 */
package com.cyviren.carspirit.common.setting;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
	final FMTransmitterSettingActivity activity;
	
	DismissDialogListener(FMTransmitterSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
	}
}
