/*
 * Dialog button handler that applies one fixed FM channel, captured at construction, through the
 * activity's onChannelChanged and then closes the dialog; the clicked index is not used.
 */
package com.cyviren.carspirit.common.setting;

import android.content.DialogInterface;

class FmChannelSelectListener implements DialogInterface.OnClickListener
{
	private final int channel;
	
	final FMTransmitterSettingActivity activity;
	
	FmChannelSelectListener(FMTransmitterSettingActivity activity, int channel) {
		this.activity = activity;
		this.channel = channel;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.onChannelChanged(channel);
        dialog.dismiss();
	}
}
